/*
 * Holds the twelve fields of a reported session as an immutable value. equals and hashCode cover
 * the same fields. They treat appQualitySessionId, endedAt, user, os, device and events as
 * nullable, but they dereference generator, identifier and app directly, so those three must be
 * non-null. toString lists every field in declaration order.
 */
package unnamed;

import java.util.List;

public final class Session extends SessionBase {

    public final String generator;

    public final String identifier;

    public final String appQualitySessionId;

    public final long startedAt;

    /**
     * Boxed and nullable, unlike startedAt; in equals and hashCode, null counts as its own value.
     */
    public final Long endedAt;

    public final boolean crashed;

    public final SessionApplication app;

    public final Identifier user;

    public final OperatingSystem os;

    public final SessionDevice device;

    public final List events;

    public final int generatorType;

    public Session(String generator, String identifier, String appQualitySessionId, long startedAt, Long endedAt, boolean crashed, SessionApplication app, Identifier user, OperatingSystem os, SessionDevice device, List events, int generatorType) {
        this.generator = generator;
        this.identifier = identifier;
        this.appQualitySessionId = appQualitySessionId;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.crashed = crashed;
        this.app = app;
        this.user = user;
        this.os = os;
        this.device = device;
        this.events = events;
        this.generatorType = generatorType;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equals2;
        if (obj == this) {
            return true;
        }
        // Any SessionBase is accepted and cast to Session, so the comparison reads the other
        // object's fields directly.
        if (obj instanceof SessionBase) {
            Session pendReq = (Session) ((SessionBase) obj);
            // A nullable field matches only when both sides are null or when equals returns true;
            // the primitives startedAt, crashed and generatorType compare by value.
            if (this.generator.equals(pendReq.generator) && this.identifier.equals(pendReq.identifier)
                    && (this.appQualitySessionId == null ? pendReq.appQualitySessionId == null : this.appQualitySessionId.equals(pendReq.appQualitySessionId))
                    && this.startedAt == pendReq.startedAt
                    && (this.endedAt == null ? pendReq.endedAt == null : this.endedAt.equals(pendReq.endedAt))
                    && this.crashed == pendReq.crashed && this.app.equals(pendReq.app)
                    && (this.user == null ? pendReq.user == null : this.user.equals(pendReq.user))
                    && (this.os == null ? pendReq.os == null : this.os.equals(pendReq.os))
                    && (this.device == null ? pendReq.device == null : this.device.equals(pendReq.device))
                    && (this.events == null ? pendReq.events == null : this.events.equals(pendReq.events))
                    && this.generatorType == pendReq.generatorType) {
                equals2 = true;
            } else {
                equals2 = false;
            }
            if (equals2) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i;
        // Each step XORs the running value with a field hash and multiplies it by 1000003. Null
        // fields contribute 0.
        int hashCode = (((((this.generator.hashCode() ^ 1000003) * 1000003) ^ this.identifier.hashCode()) * 1000003) ^ (this.appQualitySessionId == null ? 0 : this.appQualitySessionId.hashCode())) * 1000003;
        // Folds the 64-bit startedAt into 32 bits by XOR-ing its high and low halves, as
        // Long.hashCode does. For example, 0x100000002 becomes 1 ^ 2 = 3.
        long j = this.startedAt;
        int i2 = (((hashCode ^ ((int) (j ^ (j >>> 32)))) * 1000003) ^ (this.endedAt == null ? 0 : this.endedAt.hashCode())) * 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        if (this.crashed) {
            i = 1231;
        } else {
            i = 1237;
        }
        return ((((((((((((i2 ^ i) * 1000003) ^ this.app.hashCode()) * 1000003) ^ (this.user == null ? 0 : this.user.hashCode())) * 1000003) ^ (this.os == null ? 0 : this.os.hashCode())) * 1000003) ^ (this.device == null ? 0 : this.device.hashCode())) * 1000003) ^ (this.events == null ? 0 : this.events.hashCode())) * 1000003) ^ this.generatorType;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Session{generator=");
        sb.append(this.generator);
        sb.append(", identifier=");
        sb.append(this.identifier);
        sb.append(", appQualitySessionId=");
        sb.append(this.appQualitySessionId);
        sb.append(", startedAt=");
        sb.append(this.startedAt);
        sb.append(", endedAt=");
        sb.append(this.endedAt);
        sb.append(", crashed=");
        sb.append(this.crashed);
        sb.append(", app=");
        sb.append(this.app);
        sb.append(", user=");
        sb.append(this.user);
        sb.append(", os=");
        sb.append(this.os);
        sb.append(", device=");
        sb.append(this.device);
        sb.append(", events=");
        sb.append(this.events);
        sb.append(", generatorType=");
        return ArrayFactory.create(sb, this.generatorType, "}");
    }
}
