/*
 * Carries one profile detail item, built either from an album list or from a photo array with id,
 * like state and description. isEmpty and getPhotos treat tags, photos and albums as separate
 * sources of content. getPhotos prefers tags over photos. position stays -1 unless the photo
 * constructor sets it.
 */
package app.profile;

import androidx.annotation.NonNull;

import com.app.model.form.Form;
import com.app.model.protocol.bean.Album;

import java.util.List;

public class ProfileDetailForm extends Form {
    public int userId;//用户ID
    public String photoId;//图片ID
    public String title; //标题
    public String description; //描述
    public String[] photos;
    public boolean liked;
    public int rank;//图片在集合中的位置
    public List<Album> albums; //集合
    public boolean hidden;
    public int position = -1;//动态在列表中的位置

    public List<String> tags;

    public ProfileDetailForm(int userId, @NonNull String title, int rank, @NonNull List<Album> albums) {
        this.userId = userId;
        this.title = title;
        this.rank = rank;
        this.albums = albums;
    }

    /**
     * Photos is varargs. Passing none gives an empty array, which isEmpty and getPhotos treat the
     * same as null.
     */
    public ProfileDetailForm(int userId,String id, @NonNull String title, boolean liked, int position, @NonNull String description, int rank, @NonNull String... photos) {
        this.title = title;
        this.description = description;
        this.photos = photos;
        this.liked = liked;
        this.rank = rank;
        this.position = position;
        this.photoId = id;
        this.userId = userId;
    }

    public void setNickname(String nickname) {
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLiked(boolean liked) {this.liked = liked;}

    public void setHidden(boolean hidden) {
    }

    public boolean isEmpty(){
        // True only when all three sources are null or empty. For example, one album with no tags
        // or photos gives false.
        return ((tags == null || tags.isEmpty()) && (photos == null || photos.length < 1) && (albums == null || albums.isEmpty()));
    }

    public int getRank() {
        return rank;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {return description;}

    public String[] getPhotos() {
        // Tags come first: tags [a, b] with photos [x] returns [a, b]. With no tags and no photos
        // it returns null, even when albums exist.
        if (tags != null && !tags.isEmpty()) {
            return tags.toArray(new String[tags.size()]);
        } else if (photos != null && photos.length > 0) {
            return photos;
        }
        return null;
    }

    public List<Album> getAlbums(){
        return albums;
    }

    public boolean isLike() {
        return liked;
    }

    public String getId() {
        return photoId;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isHidden() {
        return hidden;
    }

    public int getPosition() {
        return position;
    }

}
