package unnamed;

/**
 * Base of the emoticon filters that replace tags as the text changes (EmoticonReplacer,
 * EmoticonTextReplacer); the same thing as EmoticonFilter.
 */
public abstract class EmoticonTextWatcherBase extends EmoticonFilter {
}
