/*
 * Holds one search result split into four lists (events, users, locations, publishers), which Gson
 * maps from the JSON keys events, users, location and publishers. Results from several responses
 * can be merged into one object with addAll, and size gives the total number of items across all
 * four lists.
 */
package vc.ucic.data.structures;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchResponce {


        @SerializedName("events")
	public List<SearchEventRoom> eventsList;
        @SerializedName("users")
        public List<SearchUser> userList;
        @SerializedName("location")
        public List<SearchLocation> location;
        @SerializedName("publishers")
        public List<SearchSource> sourceList;
	public SearchResponce(List<SearchEventRoom> eventList,List<SearchUser> userlist, List<SearchLocation> locationList, List<SearchSource> sourceList){
            // Copies each list, so later changes to the caller's lists do not show here; a null
            // argument makes the ArrayList copy throw.
            this.eventsList=new ArrayList<SearchEventRoom>(eventList);
            this.userList=new ArrayList<SearchUser>(userlist);
            this.location=new ArrayList<SearchLocation>(locationList);
            this.sourceList=new ArrayList<SearchSource>(sourceList);
        }
        /**
         * Appends the other response's items to the matching list in place, leaving the argument's
         * lists unchanged.
         */
        public void addAll(SearchResponce searchResponce){
            userList.addAll(searchResponce.userList);
            eventsList.addAll(searchResponce.eventsList);
            location.addAll(searchResponce.location);
            sourceList.addAll(searchResponce.sourceList);
        }

        /**
         * For example, 2 events, 1 user, 0 locations and 3 publishers give 6.
         */
        public int size(){
           return userList.size()+eventsList.size()+location.size()+sourceList.size();
        }
        /**
         * Starts with empty lists so that addAll and size work on a fresh object; Gson uses this
         * no-arg constructor when present, so keys missing from the JSON leave empty lists, not
         * null.
         */
        public SearchResponce() {
            this.eventsList = new ArrayList<SearchEventRoom>();
            this.userList = new ArrayList<SearchUser>();
            this.location = new ArrayList<SearchLocation>();
            this.sourceList = new ArrayList<SearchSource>();
        }

}
