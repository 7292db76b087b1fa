/*
 * Immutable value that pairs a reference system id with a time instant; it is compared and hashed
 * by both fields.
 */
package app.astro;

import app.julian.TimeInstant;

import reference.ReferenceSystem;

import java.util.Objects;

public final class AstroReferenceSystem implements ReferenceSystem {
    // Instance state (public and immutable)
    public final String systemId;
    public final TimeInstant timeInstant;
    // Lifecycle functions
    public AstroReferenceSystem(String systemId, TimeInstant instant) {
        this.systemId = systemId;
        this.timeInstant = instant;
    }
    // Inherited functions
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // An exact class match is required, so no other ReferenceSystem implementation is ever
        // equal to this one.
        if (object == null || AstroReferenceSystem.class != object.getClass()) {
            return false;
        }
        final AstroReferenceSystem other = (AstroReferenceSystem) object;
        return (
                this.systemId.equals(other.systemId) && this.timeInstant.equals(other.timeInstant)
        );
    }
    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal instances always get equal
        // hash codes.
        return Objects.hash(this.systemId, this.timeInstant);
    }
    @Override
    public final String toString() {
        // Gives, for example, XAstroReferenceSystem{id='x', timeInstant=...}, where the time
        // instant part comes from its own toString.
        StringBuilder str = new StringBuilder("XAstroReferenceSystem{");
        str.append("id='");
        str.append(this.systemId);
        str.append('\'');
        str.append(", timeInstant=");
        str.append(this.timeInstant);
        str.append('}');
        return str.toString();
    }
}
