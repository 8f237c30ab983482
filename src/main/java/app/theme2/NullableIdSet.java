/*
 * A contract for two optional Integer ids. The nested defaults return null for both, so an
 * implementer that delegates to them supplies no id.
 */
package app.theme2;

/**
 * Collection of nullable identifiers with defaults.
 */
public interface NullableIdSet {
    Integer getPrimaryId();

    Integer getSecondaryId();

    abstract class NullableIdDefaults {

        public static Integer defaultPrimaryId(NullableIdSet self) {
            return null;
        }

        public static Integer defaultSecondaryId(NullableIdSet self) {
            return null;
        }
    }
}
