package com.brirovio.mybook.vo;

/**
 * The picked cover image: its local path and the file name it is uploaded under.
 */
public class S3Transfer {
    /**
     * Both start null until set. The path is local, and the name is what the upload uses.
     */
    private String imagePath;
    private String imageName;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
