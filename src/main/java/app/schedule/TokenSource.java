package app.schedule;

/**	A source of ID tokens*/
class TokenSource {
    
    private int counter = 0;
    
    /**@return the next ID token in the sequence */
    public final Token nextToken() {
        Token k = new IntMatcher(counter);
        counter++;
        return k;
    }

}
