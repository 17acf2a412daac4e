/*
 * Holds the scan state as LiveData, so the activity's observer starts or stops the camera on each
 * change.
 */
package com.solmevio.navixy.gpstracker.activities.deviceadd.camera

import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The scanning workflow of LiveBarcodeScanningActivity, kept per activity and shared with the
 * result sheet: the camera runs while DETECTING, and a detected code moves it to DETECTED until
 * the sheet closes.
 */
class WorkflowModel : ViewModel() {

    /**
     * Starts as null. The activity's onResume treats that as not DETECTED and sets DETECTING.
     */
    val workflowState = MutableLiveData<WorkflowState>()

    enum class WorkflowState {
        DETECTING,
        DETECTED
    }

    @MainThread
    fun setWorkflowState(workflowState: WorkflowState) {
        this.workflowState.value = workflowState
    }
}
