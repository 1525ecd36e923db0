/*
 * Six fixed section kinds, compared by identity like any Java enum.
 */
package vc.ucic.data.structures;

public enum SectionType {
    MY,
    TOP,
    LOCAL,
    EXTRA,
    TOPICS,
    BLINDSPOT
}
