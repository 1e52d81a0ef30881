/*
 * Product kinds; ProductCatalog handles Universal apart from every other value.
 */
package app.settings;

public enum CodeLanguage {
    None,
    Universal,
    _1C,
    Java,
    CSharp,
    CPlus,
    Swift,
    Python,
    PHP,
    JavaScript,
    TypeScript,
    Golang,
    Kotlin,
    SQL,
    SqlEN
}
