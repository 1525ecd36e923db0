package vc.ucic.data.structures;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Each list starts empty, so the add methods are safe on a fresh object, though Gson may replace a
 * list with null if the JSON holds null.
 */
public class UserFriends {
    @SerializedName("followerTIs")
    List<String> twitterFollowers = new ArrayList<>();

    @SerializedName("followingTIs")
    List<String> twitterFriends = new ArrayList<>();

    @SerializedName("FI")
    List<String> facebookFriends = new ArrayList<>();

    /**
     * Add a friend into a list of facebook friends
     *
     * @param pid The person's id
     */
    public void addFacebookFriend(String pid) {
        facebookFriends.add(pid);
    }

    /**
     * Add a follower into a list of twitter followers
     *
     * @param id The person's twitter ID
     */
    public void addTwitterFollower(long id) {
        // Twitter IDs are stored as decimal strings, so 12345L is stored as "12345".
        twitterFollowers.add(String.valueOf(id));
    }

    /**
     * Add a twitter friend into a list of twitter friends
     *
     * @param id The friend's ID
     */
    public void addTwitterFriend(long id) {
        twitterFriends.add(String.valueOf(id));
    }

    @Override
    public String toString() {
        // Facebook friends are not included in this text.
        return twitterFriends.toString() + " & " + twitterFollowers.toString();
    }
}
