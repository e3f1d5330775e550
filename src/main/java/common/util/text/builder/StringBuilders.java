package common.util.text.builder;

/**
 * String builders for the generated Epoxy models' toString(): a builder that already holds the
 * model's opening text.
 */
public final class StringBuilders {

  private StringBuilders() {
  }

  public static StringBuilder newBuilder(String start) {
    return new StringBuilder(start);
  }
}
