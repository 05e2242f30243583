/*
 * Mutable holder for one ad request: a primary code id, optional ids for other ad sources, and a
 * key used to tag reported events.
 */
package ad.request;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdRequestOptions {
    @NotNull
    public String codeId;
    @Nullable
    public String backupCodeId;
    @Nullable
    public String nodeCodeId;
    @Nullable
    public String ksCodeId;
    @NotNull
    public String reportKey;

    /**
     * Fallback paths overwrite codeId with another source's id, so later log lines for the same
     * options show the fallback id.
     */
    public final void setCodeId(@NotNull String codeId) {
        this.codeId = Objects.requireNonNull(codeId, "codeId");
    }


    public AdRequestOptions(String codeId, String  backupCodeId, String nodeCodeId, String ksCodeId, String reportKey) {
        this.codeId=codeId;
        this.backupCodeId=backupCodeId;
        this.nodeCodeId=nodeCodeId;
        this.ksCodeId=ksCodeId;
        this.reportKey=reportKey;
    }
}
