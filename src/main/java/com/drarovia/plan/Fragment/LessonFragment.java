/*
 * Shows the weekly timetable as a grid of SubjectBean cells read from the database. The first
 * onStart on an empty table stores 56 empty cells. Every onStart then reads all cells again and
 * sets a fresh LessonAdapter. Each item shows the cell's subject and room on its colour, and a tap
 * passes the cell's fields to LessonActivity.
 */
package com.drarovia.plan.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.drarovia.plan.Bean.SQL.SubjectBean;
import com.drarovia.plan.Bean.SQL.SubjectBeanSqlUtil;
import com.drarovia.plan.Lesson.LessonActivity;
import com.drarovia.plan.R;

import java.util.List;

/**
 * 课程表页面: 7 columns 周一 to 周日 by 8 lessons; a tap opens LessonActivity for that cell.
 */
public class LessonFragment extends Fragment {

    /**
     * The order of this array decides each seeded cell's weekday name: cell i gets WEEK[i % 7].
     */
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final int LESSONS = 8;
    /**
     * The swatch colours LessonActivity offers, for colour codes "1" to "15".
     */
    private static final int[] COLORS = {0xffcce592, 0xffa9d2ef, 0xffe4d6c3, 0xffcdbed3, 0xffcab8a4, 0xffc8b9f4,
            0xfff0bfdd, 0xffd4787a, 0xffe9bd76, 0xff8bdabb, 0xfff2c8aa, 0xff819b7a, 0xfffb927a, 0xff93de91, 0xff1296db};

    private GridView mIdGridview;

    public LessonFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lesson, null);
        mIdGridview = view.findViewById(R.id.id_gridview);
        return view;
    }

    /**
     * Stores the week's empty cells once, in grid order, then shows what is stored, so a cell
     * saved in LessonActivity shows on return.
     */
    @Override
    public void onStart() {
        super.onStart();
        // An empty table means first use, so seeding happens only then; after that, stored cells
        // are never re-created.
        List<SubjectBean> subjectBeanList = SubjectBeanSqlUtil.getInstance().searchAll();
        if (subjectBeanList.isEmpty()) {
            // Cells are laid out a lesson at a time across the week. For i = 8: num is "9", name
            // is WEEK[8 % 7] = 周二, and time is 第(8 / 7 + 1)节 = 第2节. Subject, room and teacher
            // start empty, and color starts null, which getView draws as white.
            for (int i = 0; i < WEEK.length * LESSONS; i++) {
                SubjectBeanSqlUtil.getInstance().add(new SubjectBean(null, String.valueOf(i + 1), WEEK[i % WEEK.length],
                        "第" + (i / WEEK.length + 1) + "节", "", "", "", null));
            }
            // The table is read back so the grid holds the stored rows, with their ids, in id
            // order.
            subjectBeanList = SubjectBeanSqlUtil.getInstance().searchAll();
        }
        // A new adapter on each onStart picks up edits saved in LessonActivity; nothing else
        // watches the table.
        mIdGridview.setAdapter(new LessonAdapter(subjectBeanList));
    }

    private class LessonAdapter extends BaseAdapter {
        List<SubjectBean> subjectBeanList;

        public LessonAdapter(List<SubjectBean> subjectBeanList) {
            this.subjectBeanList = subjectBeanList;
        }

        @Override
        public int getCount() {
            return subjectBeanList.size();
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
            View view = View.inflate(getContext(), R.layout.item_lesson, null);
            final SubjectBean subjectBean = subjectBeanList.get(position);
            TextView subject = view.findViewById(R.id.id_subject);
            subject.setText(subjectBean.subject + "\n" + subjectBean.room);
            // Colour codes "1" to "15" index COLORS from 0, so code "3" picks COLORS[2]. A null
            // code shows white. parseInt throws on a non-numeric code, and codes outside 1 to 15
            // fall outside COLORS.
            subject.setBackgroundColor(subjectBean.color == null ? 0xffffffff : COLORS[Integer.parseInt(subjectBean.color) - 1]);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only subject, room, teacher, color and num are sent; the cell's id, weekday
                    // and lesson time are not.
                    Intent intent = new Intent(getContext(), LessonActivity.class);
                    intent.putExtra("subject", subjectBean.subject);
                    intent.putExtra("room", subjectBean.room);
                    intent.putExtra("teacher", subjectBean.teacher);
                    intent.putExtra("color", subjectBean.color);
                    intent.putExtra("num", subjectBean.num);
                    startActivity(intent);
                }
            });
            return view;
        }
    }
}
