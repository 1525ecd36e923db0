/*
 * Contract for a store of timed subtitle cues: add cues at a time, query cues or neighbouring
 * event times by time, discard cues before a time, or clear everything.
 */
package unnamed;

import androidx.media3.common.text.Cue;
import androidx.media3.extractor.text.CuesWithTiming;

import com.google.common.collect.ImmutableList;

public interface SubtitleCueTimeline {
    void clear();

    boolean addCues(CuesWithTiming cuesWithTiming, long time);

    void discardCuesBefore(long time);

    ImmutableList<Cue> getCues(long time);

    long getNextEventTime(long time);

    long getPreviousEventTime(long time);
}
