/*
 * Unchecked exception for an unknown flag; getMessage builds its text from the stored identifier.
 */
package net.dorrenia.mysmartcampus.flaggr;

public class FlagNotFoundException extends RuntimeException
{
    private String mIdentifier;

    public FlagNotFoundException(String identifier)
    {
        this.mIdentifier = identifier;
    }

    @Override
    public String getMessage()
    {
        return "Flag " + mIdentifier + " does not exist";
    }
}
