/*
 * Ties an education screen to one coroutine job. onCreate builds the view, wires click and back
 * handlers, and launches a delayed task on the lifecycle scope. onPause, onStop and onDestroy
 * cancel and clear that job, and onPause and onStop also finish the activity. onResume does the
 * same only once the job has completed.
 */
package com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital;

import factories.BindingFactory;

import databinding.UserEducationBinding;

import styling.ActivityStyler;

import callbacks.ActivityBackCallback;
import callbacks.DelayedActivityTask;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.concurrent.CancellationException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import listeners.ActivityClickListener;

/**
 * Activity that shows the user education screen. A delayed task is started when it is created,
 * and the activity finishes itself once it is paused or stopped.
 */
public final class UserEducationActivity extends AppCompatActivity {
    /**
     * Null before onCreate and after any cancel, so every callback checks for null before
     * cancelling.
     */
    public Job educationJob;
    /**
     * Built on the first getValue in onCreate, then reused for setContentView and the click
     * listener.
     */
    public final Lazy binding = LazyKt.lazy(new BindingFactory(5, this));
    /**
     * 5_000 ms, so five seconds, handed to DelayedActivityTask.
     */
    public final long delayMillis = 5_000L;
    public final ActivityBackCallback backCallback = new ActivityBackCallback(this, 8);

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStyler.apply(this);
        setContentView(((UserEducationBinding) binding.getValue()).root);

        ((UserEducationBinding) binding.getValue()).root.setOnClickListener(new ActivityClickListener(7, this));
        this.getOnBackPressedDispatcher().addCallback(this, backCallback);

        // DEFAULT start schedules the task right away, and the lifecycle scope also cancels it
        // when the activity is destroyed.
        educationJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayedActivityTask(delayMillis, this, null));
    }

    @Override public final void onDestroy() {
        super.onDestroy();
        Job job = educationJob;
        if (job != null) {
            // Cancelling here, and not only relying on the lifecycle scope, lets the field be
            // cleared in the same step.
            job.cancel((CancellationException) null);
        }
        educationJob = null;
    }

    @Override public final void onPause() {
        super.onPause();
        Job job = educationJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        educationJob = null;
        // Leaving the screen closes it rather than keeping it for a later resume.
        finish();
    }

    @Override public final void onResume() {
        super.onResume();
        Job job = educationJob;
        // The delayed task already ran to its end: close the screen.
        if (job != null && job.isCompleted()) {
            Job finishedJob = educationJob;
            if (finishedJob != null) {
                finishedJob.cancel((CancellationException) null);
            }
            // Clearing the field keeps a later onPause or onStop from cancelling the same job
            // again.
            educationJob = null;
            finish();
        }
    }

    @Override public final void onStop() {
        super.onStop();
        Job job = educationJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        educationJob = null;
        finish();
    }
}
