package com.example.administrator.yszsmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.example.administrator.yszsmanage.activity.SearchStaffActivity;
import com.example.administrator.yszsmanage.activity.StaffManagementActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** J12-J15: staff of the user's organisation, from the home menu's 人员管理. */
public class StaffTest extends AppTestBase {

    /** The staff list, with its rows loaded. */
    private static StaffManagementActivity openStaff() {
        StaffManagementActivity staff = (StaffManagementActivity) openMenu("人员管理");
        ListView rows = staff.findViewById(R.id.staff_list);
        waitFor(() -> rows.getAdapter().getCount() > 0);
        return staff;
    }

    /** Drags a finger up over the view by dy pixels (negative) or down (positive). */
    private static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 400 + dy, 0));
    }

    @Test
    public void staffListPagesAndSearchesByName() {
        StaffManagementActivity staff = openStaff();
        ListView rows = staff.findViewById(R.id.staff_list);
        assertEquals(10, rows.getAdapter().getCount());
        rows.setSelection(9);
        ShadowLooper.idleMainLooper();
        drag(staff.findViewById(R.id.refreshLayout), -400);
        waitFor(() -> rows.getAdapter().getCount() == 12);
        assertEquals("员工管理(12)", ((CommonTitleBar) staff.findViewById(R.id.titlebar)).getLeftTextView().getText().toString());

        staff.findViewById(R.id.iv_communication_search).performClick();
        SearchStaffActivity search = (SearchStaffActivity) follow(staff);
        ListView found = search.findViewById(R.id.staff_list);
        ((CommonTitleBar) search.findViewById(R.id.titlebar)).getCenterSearchEditText().setText("王");
        waitFor(() -> found.getAdapter().getCount() == 2);
        assertTrue(texts(found).containsAll(java.util.List.of("王芳", "王小明")));
        ((CommonTitleBar) search.findViewById(R.id.titlebar)).getCenterSearchEditText().setText("无此人");
        waitFor(() -> found.getAdapter().getCount() == 0);
    }
}
