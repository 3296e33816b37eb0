/*
 * Holds regular-expression strings tagged with the IntelliJ Language annotation, so the IDE checks
 * them as regex syntax. Only PATTERN_FIVE is visible outside the class, and only within the
 * package.
 */
package app.meta;

import org.intellij.lang.annotations.Language;

/**
 * Regular expression constants.
 */
class RegexPatterns {
  @Language("RegExp")
  private static final String TEXT = "";

  @Language(value = "RegExp")
  private static final String WIDTH = "";

  @Language("RegExp")
  private static final String PATTERN_ONE = "";

  @Language("RegExp")
  private static final String PATTERN_TWO = "";

  @Language("RegExp")
  private static final String PATTERN_THREE = "";

  @Language("RegExp")
  private static final String PATTERN_FOUR = "";

  @Language("RegExp")
  static final String PATTERN_FIVE = "";
}
