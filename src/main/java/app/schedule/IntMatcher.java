/*
 * A Token that is compatible only with another IntMatcher holding the same int; any other Token
 * kind never matches.
 */
package app.schedule;

class IntMatcher implements Token {
   private int value;

   public IntMatcher(int v) {
      value = v;
   }	

   public final boolean isCompatibleWith(Token token) {
      if(!(token instanceof IntMatcher)) return false;
      IntMatcher im = (IntMatcher)token;
      return value == im.value;
   }
}
