/*
 * Three display modes a list can take.
 */
package vc.ucic.data.structures;

public enum ListState {
    COLLAPSED, CAROUSEL, LIST
}
