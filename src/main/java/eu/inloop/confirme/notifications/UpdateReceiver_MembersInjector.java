/*
 * Fills the @Inject fields of UpdateReceiver. injectMembers first lets the BroadcastReceiver
 * supertype injector handle inherited members, then sets runner, task and context from their
 * providers. UpdateReceiver.onReceive requests injection before it touches runner and task, so
 * those fields must be set by then.
 */
package eu.inloop.confirme.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.seldavel.goodrx.task.TaskRunner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateReceiver_MembersInjector implements MembersInjector<UpdateReceiver> {
  private final MembersInjector<BroadcastReceiver> supertypeInjector;
  private final Provider<TaskRunner> runnerProvider;
  private final Provider<RegisterPushNotificationsTask> taskProvider;
  private final Provider<Context> contextProvider;

  public UpdateReceiver_MembersInjector(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<TaskRunner> runnerProvider,
      Provider<RegisterPushNotificationsTask> taskProvider,
      Provider<Context> contextProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert runnerProvider != null;
    this.runnerProvider = runnerProvider;
    assert taskProvider != null;
    this.taskProvider = taskProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(UpdateReceiver instance) {
    // A null receiver fails immediately with a clear message, instead of failing later at a field
    // access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so members declared higher in the hierarchy are set before the
    // subclass's own fields.
    supertypeInjector.injectMembers(instance);
    // Each injection pulls new values from the providers. Depending on the binding's scope, a
    // receiver injected twice may therefore get a different task instance.
    instance.runner = runnerProvider.get();
    instance.task = taskProvider.get();
    instance.context = contextProvider.get();
  }

  public static MembersInjector<UpdateReceiver> create(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<TaskRunner> runnerProvider,
      Provider<RegisterPushNotificationsTask> taskProvider,
      Provider<Context> contextProvider) {  
    return new UpdateReceiver_MembersInjector(supertypeInjector, runnerProvider, taskProvider, contextProvider);
  }
}
