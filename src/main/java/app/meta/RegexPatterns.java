package app.meta;

/**
 * Regular expression constants.
 */
class RegexPatterns {
  @RegexTag("RegExp")
  private static final String TEXT = "";

  @RegexTag(value = "RegExp")
  private static final String WIDTH = "";

  @RegexTag("RegExp")
  private static final String PATTERN_ONE = "";

  @RegexTag("RegExp")
  private static final String PATTERN_TWO = "";

  @RegexTag("RegExp")
  private static final String PATTERN_THREE = "";

  @RegexTag("RegExp")
  private static final String PATTERN_FOUR = "";

  @RegexTag("RegExp")
  static final String PATTERN_FIVE = "";
}
