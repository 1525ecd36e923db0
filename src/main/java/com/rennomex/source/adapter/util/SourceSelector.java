/*
 * Contract for choosing a source by list position or opening its profile.
 */
package com.rennomex.source.adapter.util;

import com.rennomex.multiplatform.ui.domain.source.Source;

public interface SourceSelector {
    void selectSource(int position);

    void openSourceProfile(Source sourceItem);
}
