package com.brirovio.mybook.listners;

/**
 * Answer of SelectImageDialog: 0 for the gallery, 1 for the camera.
 */
public interface SelectImageDialogListener {
    /**
     * Called once per choice, with which set to one of the two codes above.
     */
    void onReturnValue(int which);
}
