package com.teldatia.clinician.util;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class HeightMonitorListView extends ListView {

    public HeightMonitorListView(Context context) {
        super(context);
    }

    public HeightMonitorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightMonitorListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //When the list gets measured with less height than it currently has, select the last item
    // twice with a short delay so the list ends up scrolled to the bottom.

    private Handler timerHandler = new Handler();
    private Runnable scrollBottom = new Runnable() {
        @Override
        public void run() {

            // The count is read when the runnable runs, so it targets whatever item is last at
            // that moment.
            setSelection(HeightMonitorListView.this.getCount() - 1 );
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // getHeight() is the last laid-out height, so this fires only when the list shrinks.
        // getCount() > 0 keeps an empty list from selecting index -1.
        if (this.getHeight() > heightSize) {

            if (getCount() > 0) {

                // Earlier posts are not removed, so each shrinking measure pass queues both
                // scrolls again.
                timerHandler.postDelayed(scrollBottom, 40);
                timerHandler.postDelayed(scrollBottom, 180);

            }
        }

       super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
