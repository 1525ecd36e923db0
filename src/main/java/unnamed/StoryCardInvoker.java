/*
 * Binds a story, its environment, a click handler and two State holders into a Kotlin Function4.
 * The other four arguments (a string, a Coil ImageLoader, a Compose Composer and an Integer) are
 * supplied when it is invoked, and all nine go to StoryCardWithMediaKt.storyMediaContent. The
 * result of that call is returned unchanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import coil3.ImageLoader;

import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithMediaKt;
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment;
import com.rennomex.multiplatform.ui.domain.storylist.Story;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class StoryCardInvoker implements Function4 {
    public final MultiplatformEnvironment environment;
    public final Story story;
    public final Function1 onStoryClick;
    public final State expandedState;
    public final State visibleState;

    public StoryCardInvoker(MultiplatformEnvironment environment, Story story, Function1 onStoryClick, State expandedState, State visibleState) {
        this.environment = environment;
        this.story = story;
        this.onStoryClick = onStoryClick;
        this.expandedState = expandedState;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The untyped arguments are cast in order, so a wrong type at any position fails with
        // ClassCastException before the call.
        return StoryCardWithMediaKt.storyMediaContent(environment, story, onStoryClick, expandedState, visibleState, (String) obj, (ImageLoader) obj2, (Composer) obj3, (Integer) obj4);
    }
}
