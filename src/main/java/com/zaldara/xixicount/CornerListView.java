/*
 * A ListView that picks a selector drawable on each touch down, based on where the touched row
 * sits. A list with a single row gets the fully rounded selector, the first row gets the top one,
 * the last row the bottom one, and any other row the center one. A touch outside all rows yields
 * position -1 and also gets the center selector.
 */
package com.zaldara.xixicount;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class CornerListView extends ListView {
    public CornerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int positon = pointToPosition((int) event.getX(), (int) event.getY());
                int itemnum = getAdapter().getCount() - 1;
                if (positon == 0) {/* 判断所点的项是不是第一个*/
                    setSelector(itemnum == positon ? R.drawable.list_corner_round : R.drawable.list_corner_round_top);
                } else if (positon == itemnum) {/* 判断所点的项是不是最后一个 */
                    setSelector(R.drawable.list_corner_round_bottom);
                } else {
                    setSelector(R.drawable.list_corner_round_center);
                }
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

}
