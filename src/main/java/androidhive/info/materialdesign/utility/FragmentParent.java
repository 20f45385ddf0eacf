/*
 * Declares the callback a group gets when back is pressed.
 */
package androidhive.info.materialdesign.utility;

public interface FragmentParent {
    void onBackEvent();
}
