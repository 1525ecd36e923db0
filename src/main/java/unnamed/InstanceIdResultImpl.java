/*
 * Carries an instance id and a token as an InstanceIdResult; both are fixed at construction and
 * returned as given, null included.
 */
package unnamed;

import com.google.firebase.iid.InstanceIdResult;

public final class InstanceIdResultImpl implements InstanceIdResult {
  public final String instanceId;
  public final String token;

  public InstanceIdResultImpl(String instanceId, String token) {
    this.instanceId = instanceId;
    this.token = token;
  }

  @Override
  public String getId() {
    return this.instanceId;
  }

  @Override
  public String getToken() {
    return this.token;
  }
}
