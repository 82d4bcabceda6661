package com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital;

import factories.BindingFactory;

import lazy.LazyValue;

import databinding.UserEducationBinding;

import styling.ActivityStyler;

import callbacks.ActivityBackCallback;
import callbacks.DelayedActivityTask;

import android.os.Bundle;

import androidx.lifecycle.S_2;

import compat.BaseCompatActivity;

import coroutines.CoroutineUtils;
import coroutines.TaskHandle;
import coroutines.TaskHandleImpl;

import listeners.ActivityClickListener;

/**
 * Activity that shows the user education screen. A delayed task is started when it is created,
 * and the activity finishes itself once it is paused or stopped.
 */
public final class UserEducationActivity extends BaseCompatActivity {
    public static final int DEFAULT_STATE = 0;

    public TaskHandle educationJob;
    public final LazyValue binding = new LazyValue(new BindingFactory(5, this));
    /**
     * Passed to the delayed task started in onCreate: 5_000 ms is five seconds.
     */
    public final long delayMillis = 5_000L;
    public final ActivityBackCallback backCallback = new ActivityBackCallback(this, 8);

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStyler.apply(this);
        setContentView(((UserEducationBinding) binding.getValue()).root);

        ((UserEducationBinding) binding.getValue()).root.setOnClickListener(new ActivityClickListener(7, this));
        this.getBackDispatcher().addCallback(this, backCallback);

        // The handle is kept so that pause, stop or destroy can cancel the delayed task.
        educationJob = CoroutineUtils.launchTask(S_2.j(this), null, new DelayedActivityTask(delayMillis, this, null), 3);
    }

    @Override public final void onDestroy() {
        super.onDestroy();
        TaskHandle job = educationJob;
        if (job != null) {
            CoroutineUtils.cancelTask(job);
        }
        // Cleared so that a later callback does not cancel the same handle again.
        educationJob = null;
    }

    /**
     * Leaving the foreground in any way cancels the delayed task and closes the screen, so it is
     * never resumed.
     */
    @Override public final void onPause() {
        super.onPause();
        TaskHandle job = educationJob;
        if (job != null) {
            CoroutineUtils.cancelTask(job);
        }
        educationJob = null;
        finish();
    }

    @Override public final void onResume() {
        super.onResume();
        TaskHandle job = educationJob;
        // The delayed task already ran to its end: close the screen.
        if (job != null && ((TaskHandleImpl) job).isFinished()) {
            // Checked again against null before cancelling.
            TaskHandle finishedJob = educationJob;
            if (finishedJob != null) {
                CoroutineUtils.cancelTask(finishedJob);
            }
            educationJob = null;
            finish();
        }
    }

    @Override public final void onStop() {
        super.onStop();
        TaskHandle job = educationJob;
        if (job != null) {
            CoroutineUtils.cancelTask(job);
        }
        educationJob = null;
        finish();
    }
}
