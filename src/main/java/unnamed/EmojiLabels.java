package unnamed;

/**
 * The emoticon tags in face-index order: an IM face element of index i carries EMOJI_LABELS[i].
 * The art is placeholder art (R.drawable.emoticon_e01..e08), so the tags are plain placeholder
 * names of five characters.
 */
public class EmojiLabels {
    public static final String[] EMOJI_LABELS = {
            "[e01]", "[e02]", "[e03]", "[e04]", "[e05]", "[e06]", "[e07]", "[e08]"
    };
}
