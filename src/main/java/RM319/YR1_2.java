package RM319;

/**
 * Tab selection listener of a tab strip: YR1 when a tab gets selected, iM0 when the selected tab
 * is tapped again.
 */
public interface YR1_2 {

    void YR1(int position);

    void iM0(int position);
}
