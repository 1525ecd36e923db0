/*
 * Makes one request-and-show-dialog call to the integrity service. execute either fails at once
 * through the base class, or calls c on the service object with the stored bundle and an object
 * built by h.h(manager).a from the activity, taskCompletionSource and service connection. A
 * RemoteException is logged with the dialog type code and turned into a failure of
 * taskCompletionSource.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.integrity.StandardIntegrityException;
import com.google.android.play.integrity.internal.ae;

public final class RequestAndShowDialogTask extends IntegrityServiceTask {
  public final Bundle bundle;
  public final Activity activity;
  public final TaskCompletionSource taskCompletionSource;
  /**
   * Used only in the log message when the remote call fails.
   */
  public final int dialogTypeCode;
  public final com.google.android.play.core.integrity.h integrityManager;

  public RequestAndShowDialogTask(final com.google.android.play.core.integrity.h integrityManager, final TaskCompletionSource parentTaskCompletionSource, final Bundle bundle, final Activity activity,
      final TaskCompletionSource taskCompletionSource, final int dialogTypeCode) {
    // The manager and parent source go to the base class; the manager is also kept here for
    // execute.
    super(integrityManager, parentTaskCompletionSource);
    this.bundle = bundle;
    this.activity = activity;
    this.integrityManager = integrityManager;
    this.taskCompletionSource = taskCompletionSource;
    this.dialogTypeCode = dialogTypeCode;
  }

  @Override
  public final void execute() {
    // When h.l(manager) is true, no remote call is made and the task fails with code -2.
    if (com.google.android.play.core.integrity.h.l(this.integrityManager)) {
      super.setException(new StandardIntegrityException(-2, null));
      return;
    }
    try {
      final com.google.android.play.core.integrity.h manager = this.integrityManager;
      final ae serviceConnection = manager.f;
      ((com.google.android.play.integrity.internal.i) serviceConnection.e()).c(this.bundle, com.google.android.play.core.integrity.h.h(manager).a(this.activity, this.taskCompletionSource, serviceConnection));
    }
    catch (final RemoteException ex) {
      final com.google.android.play.core.integrity.h manager = this.integrityManager;
      final Object[] array = new Object[1];
      array[0] = this.dialogTypeCode;
      com.google.android.play.core.integrity.h.i(manager).c(ex, "requestAndShowDialog(%s)", array);
      // trySetException leaves an already completed source unchanged instead of throwing; this
      // failure carries code -100 with the RemoteException as its cause.
      this.taskCompletionSource.trySetException(new StandardIntegrityException(-100, ex));
    }
  }
}
