/*
 * Holds one folder's name and the ordered list of image paths in it. ImageChooseActivity reverses
 * these lists, and ImageGroupAdapter uses the first path as a cover. Groups compare equal by
 * directory name alone.
 */
package cc.peltador.developer.activity.common.image;

import java.util.ArrayList;
import java.util.Collections;

public class ImageGroup {

    private String dirName = "";
    private ArrayList<String> imagePaths = new ArrayList<String>();

    public String getDirName() {
        return dirName;
    }

    public void addImagePath(String path) {
        // The list is created again if it is null, so adding a path never fails on a missing list.
        if (imagePaths == null) {
            imagePaths = new ArrayList<String>();
        }
        imagePaths.add(path);
    }

    public String getFirstImagePath() {
        // An empty group gives an empty string instead of throwing from get(0).
        if (imagePaths.size() > 0) {
            return imagePaths.get(0);
        } else {
            return "";
        }
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public int getImageCount() {
        return imagePaths.size();
    }

    /**
     * This returns the group's own list, not a copy, so reverseImagePaths and addImagePath also
     * change what callers hold.
     */
    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    public void reverseImagePaths(){
        Collections.reverse(imagePaths);
    }

    @Override
    public boolean equals(Object o) {
        // Two groups with the same dirName are equal however their paths differ; a non-ImageGroup
        // or null argument gives false.
        if (!(o instanceof ImageGroup)) {
            return false;
        }
        ImageGroup other = (ImageGroup) o;
        return this.dirName.equals(other.dirName);
    }

    @Override
    public String toString() {
        return "ImageGroup [firstImgPath=" + getFirstImagePath() + ", dirName=" + dirName + ", imageCount="
                + getImageCount() + "]";
    }

}
