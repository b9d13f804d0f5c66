package unnamed;

import com.mm.michat.personal.model.PhotoModel;

/**
 * The photo that the upload call answers with: the same photo entry as PhotoModel.
 */
public class PhotoInfo extends PhotoModel {
}
