/*
 * Gson model for one profile image, holding its file_path string, possibly null.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public final class ProfileImage {
    @SerializedName("file_path")
    private String filePath;

    public final String getFilePath() {
        return this.filePath;
    }
}
