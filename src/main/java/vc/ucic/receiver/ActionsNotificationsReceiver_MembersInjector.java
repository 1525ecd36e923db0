/*
 * Dagger member injector for ActionsNotificationsReceiver. injectMembers takes a
 * NotificationTracker from the stored provider at injection time and writes it into the receiver's
 * notificationTracker field.
 */
package vc.ucic.receiver;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.helper.NotificationTracker;

public final class ActionsNotificationsReceiver_MembersInjector implements MembersInjector<ActionsNotificationsReceiver> {
  public final Provider<NotificationTracker> notificationTrackerProvider;

  public ActionsNotificationsReceiver_MembersInjector(
      Provider<NotificationTracker> notificationTrackerProvider) {
    this.notificationTrackerProvider = notificationTrackerProvider;
  }

  public static MembersInjector<ActionsNotificationsReceiver> create(
      Provider<NotificationTracker> notificationTrackerProvider) {
    return new ActionsNotificationsReceiver_MembersInjector(notificationTrackerProvider);
  }

  @Override
  public void injectMembers(ActionsNotificationsReceiver instance) {
    injectNotificationTracker(instance, notificationTrackerProvider.get());
  }

  /**
   * Static, so a caller that already holds a tracker can set the field without a provider. It is a
   * plain field write, so a null tracker is stored as null.
   */
  public static void injectNotificationTracker(ActionsNotificationsReceiver instance,
      NotificationTracker notificationTracker) {
    instance.notificationTracker = notificationTracker;
  }
}
