/*
 * Dagger member injector for DismissNotificationsReceiver. The single stored provider is asked for
 * a NotificationTracker only when injectMembers runs, and the result goes into the receiver's
 * notificationTracker field.
 */
package vc.ucic.receiver;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.helper.NotificationTracker;

public final class DismissNotificationsReceiver_MembersInjector implements MembersInjector<DismissNotificationsReceiver> {
  public final Provider<NotificationTracker> notificationTrackerProvider;

  public DismissNotificationsReceiver_MembersInjector(
      Provider<NotificationTracker> notificationTrackerProvider) {
    this.notificationTrackerProvider = notificationTrackerProvider;
  }

  public static MembersInjector<DismissNotificationsReceiver> create(
      Provider<NotificationTracker> notificationTrackerProvider) {
    return new DismissNotificationsReceiver_MembersInjector(notificationTrackerProvider);
  }

  @Override
  public void injectMembers(DismissNotificationsReceiver instance) {
    injectNotificationTracker(instance, notificationTrackerProvider.get());
  }

  /**
   * A direct field assignment with no checks. It can be called with a tracker obtained elsewhere,
   * and a null value is stored unchanged.
   */
  public static void injectNotificationTracker(DismissNotificationsReceiver instance,
      NotificationTracker notificationTracker) {
    instance.notificationTracker = notificationTracker;
  }
}
