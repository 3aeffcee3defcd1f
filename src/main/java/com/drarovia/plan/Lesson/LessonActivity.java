/*
 * Edits one timetable entry. The launching intent supplies subject, room, teacher, a colour code
 * and a 1-based position, which prefill three text fields and tint a background image. A grid of
 * fifteen colour swatches and a bottom-sheet subject menu let the user change these values, and a
 * swatch tap stores the chosen code in the Color field. Pressing done fetches the original
 * SubjectBean by position from SubjectBeanSqlUtil.searchAll(), keeps its id, num, name and time,
 * adds the edited text and colour, and passes the result to add before closing. The mapping from
 * colour code to tint is written out three times, and the three chains must stay in step.
 */
package com.drarovia.plan.Lesson;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovia.plan.Bean.SQL.SubjectBean;
import com.drarovia.plan.Bean.SQL.SubjectBeanSqlUtil;
import com.drarovia.plan.Bean.bean.ColorBean;
import com.drarovia.plan.R;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

public class LessonActivity extends AppCompatActivity implements View.OnClickListener {

    private TitleBarView mIdTitleBar;
    private EditText mIdEditSubject;
    private ImageView mIdChoseSubject;
    private EditText mIdEditRoom;
    private EditText mIdEditTeacher;
    private TextView mIdDone;
    private String Subject;
    private String Room;
    private String Teacher;
    private ImageView mIdBgImg;
    private GridView mIdGridview;
    private String Color;
    private String Num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);
        // initView must run first: it assigns mIdTitleBar and every other view field that the
        // following lines dereference.
        initView();

        //标题栏的点击事件
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            //返回按钮点击事件
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });

        // Num and Color come only from these extras. Done needs Num later, and Color stays as read
        // here unless a swatch is tapped.
        Subject = getIntent().getStringExtra("subject");
        Room = getIntent().getStringExtra("room");
        Teacher = getIntent().getStringExtra("teacher");
        Color = getIntent().getStringExtra("color");
        Num = getIntent().getStringExtra("num");
        // A missing extra leaves its field with whatever text the layout provides; null is never
        // written into an EditText.
        if(Subject!=null){
            mIdEditSubject.setText(Subject);
        }
        if(Room!=null){
            mIdEditRoom.setText(Room);
        }
        if(Teacher!=null){
            mIdEditTeacher.setText(Teacher);
        }
        // Colour codes "1" to "15" choose the background tint, the same as the swatch tints in
        // MyAdapter; any other code leaves it untinted.
        if(Color!=null){
            if(Color.equals("1")){
                mIdBgImg.setColorFilter(0xffcce592);
            }else if(Color.equals("2")){
                mIdBgImg.setColorFilter(0xffa9d2ef);
            }else if(Color.equals("3")){
                mIdBgImg.setColorFilter(0xffe4d6c3);
            }else if(Color.equals("4")){
                mIdBgImg.setColorFilter(0xffcdbed3);
            }else if(Color.equals("5")){
                mIdBgImg.setColorFilter(0xffcab8a4);
            }else if(Color.equals("6")){
                mIdBgImg.setColorFilter(0xffc8b9f4);
            }else if(Color.equals("7")){
                mIdBgImg.setColorFilter(0xfff0bfdd);
            }else if(Color.equals("8")){
                mIdBgImg.setColorFilter(0xffd4787a);
            }else if(Color.equals("9")){
                mIdBgImg.setColorFilter(0xffe9bd76);
            }else if(Color.equals("10")){
                mIdBgImg.setColorFilter(0xff8bdabb);
            }else if(Color.equals("11")){
                mIdBgImg.setColorFilter(0xfff2c8aa);
            }else if(Color.equals("12")){
                mIdBgImg.setColorFilter(0xff819b7a);
            }else if(Color.equals("13")){
                mIdBgImg.setColorFilter(0xfffb927a);
            }else if(Color.equals("14")){
                mIdBgImg.setColorFilter(0xff93de91);
            }else if(Color.equals("15")){
                mIdBgImg.setColorFilter(0xff1296db);
            }
        }
        // Codes "1" to "15" appear in grid order. Each code needs a branch in the tint chains of
        // onCreate and getView, or its swatch stays untinted while tapping it still saves the
        // code.
        List<ColorBean> list = new ArrayList<>();
        list.add(new ColorBean("1"));
        list.add(new ColorBean("2"));
        list.add(new ColorBean("3"));
        list.add(new ColorBean("4"));
        list.add(new ColorBean("5"));
        list.add(new ColorBean("6"));
        list.add(new ColorBean("7"));
        list.add(new ColorBean("8"));
        list.add(new ColorBean("9"));
        list.add(new ColorBean("10"));
        list.add(new ColorBean("11"));
        list.add(new ColorBean("12"));
        list.add(new ColorBean("13"));
        list.add(new ColorBean("14"));
        list.add(new ColorBean("15"));
        MyAdapter myAdapter = new MyAdapter(list);
        mIdGridview.setAdapter(myAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.id_chose_subject:
                // The array index is the position onSelect reports. Only the text is used, so the
                // order here affects nothing but the menu order.
                String[] strings = new String[12];
                strings[0]="语文";
                strings[1]="数学";
                strings[2]="英语";
                strings[3]="体育";
                strings[4]="美术";
                strings[5]="物理";
                strings[6]="化学";
                strings[7]="生物";
                strings[8]="地理";
                strings[9]="历史";
                strings[10]="政治";
                strings[11]="哲学";
                YYSDK.getInstance().showBottomListMenu(LessonActivity.this, "课程表", strings, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Writes the choice into the editable field rather than a separate
                        // variable, so done picks it up along with any later typing.
                        mIdEditSubject.setText(text);
                    }
                });
                break;
            case R.id.id_done:
                // Num is a 1-based position into searchAll(): for Num "3" the index is 2, the
                // third element. A null or non-numeric Num makes parseInt throw
                // NumberFormatException, and a value below 1 or above the list size makes get fail
                // with an index out of range.
                SubjectBean subjectBean=SubjectBeanSqlUtil.getInstance().searchAll().get(Integer.parseInt(Num)-1);//获取原始Bean
                String subject=mIdEditSubject.getText().toString();//获取最新的
                String room=mIdEditRoom.getText().toString();//获取最新的
                String teacher=mIdEditTeacher.getText().toString();//获取最新的
                // Keeps id, num, name and time from the stored bean and replaces only subject,
                // room, teacher and colour. Color can still be null here if the intent gave none
                // and no swatch was tapped.
                SubjectBean subjectBean1=new SubjectBean(subjectBean.getId(),subjectBean.num,subjectBean.name,subjectBean.time,subject,room,teacher,Color);//设置新的bean对象
                // Passes the rebuilt bean, which carries the original id, to add; finish follows
                // at once without checking the outcome.
                SubjectBeanSqlUtil.getInstance().add(subjectBean1);//添加
                finish();
                break;
        }
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdEditSubject = findViewById(R.id.id_edit_subject);
        mIdChoseSubject = findViewById(R.id.id_chose_subject);
        mIdEditRoom = findViewById(R.id.id_edit_room);
        mIdEditTeacher = findViewById(R.id.id_edit_teacher);
        mIdDone = findViewById(R.id.id_done);
        mIdBgImg = findViewById(R.id.id_bg_img);
        mIdGridview = findViewById(R.id.id_gridview);

        // The title bar and the grid get their listeners elsewhere; only the subject picker and
        // the done button route to this activity's onClick.
        mIdChoseSubject.setOnClickListener(this);
        mIdDone.setOnClickListener(this);
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so a cell holds only what
     * getView binds from the swatch list.
     */
    private class MyAdapter extends BaseAdapter {
        List<ColorBean> colorList;

        public MyAdapter(List<ColorBean> colorList) {
            this.colorList = colorList;
        }

        @Override
        public int getCount() {
            return colorList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every call inflates a new item view, so each view gets its own click listener that
            // captures that position's code.
            View view = View.inflate(LessonActivity.this, R.layout.item_color, null);
            ColorBean colorBean = colorList.get(position);
            ImageView mIdImg = view.findViewById(R.id.id_img);
            // The swatch's colour code; the field Num holds the cell position.
            String code = colorBean.getNum();
            if(code.equals("1")){
                mIdImg.setColorFilter(0xffcce592);
            }else if(code.equals("2")){
                mIdImg.setColorFilter(0xffa9d2ef);
            }else if(code.equals("3")){
                mIdImg.setColorFilter(0xffe4d6c3);
            }else if(code.equals("4")){
                mIdImg.setColorFilter(0xffcdbed3);
            }else if(code.equals("5")){
                mIdImg.setColorFilter(0xffcab8a4);
            }else if(code.equals("6")){
                mIdImg.setColorFilter(0xffc8b9f4);
            }else if(code.equals("7")){
                mIdImg.setColorFilter(0xfff0bfdd);
            }else if(code.equals("8")){
                mIdImg.setColorFilter(0xffd4787a);
            }else if(code.equals("9")){
                mIdImg.setColorFilter(0xffe9bd76);
            }else if(code.equals("10")){
                mIdImg.setColorFilter(0xff8bdabb);
            }else if(code.equals("11")){
                mIdImg.setColorFilter(0xfff2c8aa);
            }else if(code.equals("12")){
                mIdImg.setColorFilter(0xff819b7a);
            }else if(code.equals("13")){
                mIdImg.setColorFilter(0xfffb927a);
            }else if(code.equals("14")){
                mIdImg.setColorFilter(0xff93de91);
            }else if(code.equals("15")){
                mIdImg.setColorFilter(0xff1296db);
            }

            //给每个ITEM设置点击事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the tapped code in the field Color, so pressing done saves this
                    // colour.
                    Color = code;
                    if(code.equals("1")){
                        mIdBgImg.setColorFilter(0xffcce592);
                    }else if(code.equals("2")){
                        mIdBgImg.setColorFilter(0xffa9d2ef);
                    }else if(code.equals("3")){
                        mIdBgImg.setColorFilter(0xffe4d6c3);
                    }else if(code.equals("4")){
                        mIdBgImg.setColorFilter(0xffcdbed3);
                    }else if(code.equals("5")){
                        mIdBgImg.setColorFilter(0xffcab8a4);
                    }else if(code.equals("6")){
                        mIdBgImg.setColorFilter(0xffc8b9f4);
                    }else if(code.equals("7")){
                        mIdBgImg.setColorFilter(0xfff0bfdd);
                    }else if(code.equals("8")){
                        mIdBgImg.setColorFilter(0xffd4787a);
                    }else if(code.equals("9")){
                        mIdBgImg.setColorFilter(0xffe9bd76);
                    }else if(code.equals("10")){
                        mIdBgImg.setColorFilter(0xff8bdabb);
                    }else if(code.equals("11")){
                        mIdBgImg.setColorFilter(0xfff2c8aa);
                    }else if(code.equals("12")){
                        mIdBgImg.setColorFilter(0xff819b7a);
                    }else if(code.equals("13")){
                        mIdBgImg.setColorFilter(0xfffb927a);
                    }else if(code.equals("14")){
                        mIdBgImg.setColorFilter(0xff93de91);
                    }else if(code.equals("15")){
                        mIdBgImg.setColorFilter(0xff1296db);
                    }
                }
            });

            return view;
        }
    }
}
