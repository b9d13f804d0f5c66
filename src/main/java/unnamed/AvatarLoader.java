package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.mm.michat.chat.model.OtherUserModel;
import com.mm.michat.home.params.OtherUserInfoReqParam;

/**
 * Loads round avatars. An avatar is given by its image url, or by a user id: the own id gives the
 * session's avatar, another id the avatar in the cached user info (OtherUserInfoDb, which fetches
 * a missing user in the background). A missing image shows the default avatar of the sex.
 */
public class AvatarLoader {

    /** Loads the avatar at url; error and empty urls show the default avatar of sex. */
    public static void display(String url, ImageView view, String sex) {
        if (view == null) {
            return;
        }
        int fallback = ChatHelpers.getDefaultAvatar(sex);
        if (StringUtils.isEmpty(url)) {
            view.setImageResource(fallback);
            return;
        }
        Glide.with(view.getContext()).load(url).dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(fallback).error(fallback).into(view);
    }

    private static boolean isUrl(String value) {
        return value != null && (value.contains("://") || value.startsWith("/"));
    }

    /** The avatar of a user id (see the class comment). */
    public static void loadAvatarByUserId(String userId, ImageView view) {
        if (!StringUtils.isEmpty(userId) && userId.equals(UserSession.getUserid())) {
            display(UserSession.getHeadpho(), view, UserSession.getSex());
            return;
        }
        String url = null;
        String sex = null;
        OtherUserModel model = OtherUserInfoDb.queryOtherUserInfo(userId);
        if (model != null && !StringUtils.isEmpty(model.json)) {
            try {
                OtherUserInfoReqParam info = new Gson().fromJson(model.json, OtherUserInfoReqParam.class);
                if (info != null) {
                    url = StringUtils.isEmpty(info.smallheadpho) ? info.headpho : info.smallheadpho;
                    sex = info.sex;
                }
            } catch (Exception ignored) {
            }
        }
        display(url, view, sex);
    }

    public static void loadUserAvatar(String userId, ImageView view) {
        loadAvatarByUserId(userId, view);
    }

    public static void loadUser(String userId, ImageView view) {
        loadAvatarByUserId(userId, view);
    }

    /** The avatar at url. */
    public static void loadAvatarByUrl(String url, ImageView view) {
        display(url, view, UserSession.getSex());
    }

    public static void loadSelfAvatar(String url, ImageView view) {
        loadAvatarByUrl(url, view);
    }

    public static void loadSelf(String url, ImageView view) {
        loadAvatarByUrl(url, view);
    }

    public static void loadMyAvatar(String url, ImageView view) {
        loadAvatarByUrl(url, view);
    }

    public static void loadHeadImage(String url, ImageView view) {
        loadAvatarByUrl(url, view);
    }

    /** An image url or a user id. */
    public static void loadAvatar(String urlOrUserId, ImageView view) {
        if (isUrl(urlOrUserId)) {
            loadAvatarByUrl(urlOrUserId, view);
        } else {
            loadAvatarByUserId(urlOrUserId, view);
        }
    }
}
