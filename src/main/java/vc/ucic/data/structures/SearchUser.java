/*
 * Plain holder for a user shown in search: id, name, avatar and badge.
 */
package vc.ucic.data.structures;

public class SearchUser {

    public String userId;
    public String userName;
    public String userAvatar;
    public String badge;
}
