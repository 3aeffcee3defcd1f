package com.drarovia.plan;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View v = a.findViewById(R.id.id_time);
        assertNotNull(v);
        System.out.println("TEXT " + ((android.widget.TextView) v).getText());
        System.out.println("NEXT " + org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
    }
}
