package app.sky.text;

/** The string resources of a full name and its abbreviation. */
public final class NameAndAbbreviation {
    /**
     * Both are resource ids, to be resolved through a Context. They are not text.
     */
    public final int name;
    public final int abbreviation;

    public NameAndAbbreviation(int name, int abbreviation) {
        this.name = name;
        this.abbreviation = abbreviation;
    }
}
