package app.table;

/**
 * The rules a tournament is played by, bits of its attributes (those of {@link app.tour.info.TournamentSummary}):
 * 0x10 scheduled (else a sit&go), 0x20 rebuys, 0x200 an add-on, 0x400 private, 0x800 protected by a password, 0x1000
 * late registration, 0x2000 the clock runs, 0x4000 hyper turbo, 0x8000 knockout (bounties), 0x10000 shootout,
 * 0x20000 heads-up, 0x40000 deep stack, 0x80000 freeroll.
 */
public class TournamentRules {

    public static final int SCHEDULED = 0x10;
    public static final int REBUY = 0x20;
    public static final int ADDON = 0x200;
    public static final int PRIVATE = 0x400;
    public static final int PROTECTED = 0x800;
    public static final int LATE_REGISTRATION = 0x1000;
    public static final int CLOCK_RUNNING = 0x2000;
    public static final int HYPER_TURBO = 0x4000;
    public static final int KNOCKOUT = 0x8000;
    public static final int SHOOTOUT = 0x10000;
    public static final int HEADS_UP = 0x20000;
    public static final int DEEP_STACK = 0x40000;
    public static final int FREEROLL = 0x80000;

    private final int rules;

    public TournamentRules(int rules) {
        this.rules = rules;
    }

    private boolean has(int rule) {
        return (rules & rule) != 0;
    }

    public final boolean isLateRegistration() {
        return has(LATE_REGISTRATION);
    }

    public final boolean isClockRunning() {
        return has(CLOCK_RUNNING);
    }

    public final boolean isHyperTurbo() {
        return has(HYPER_TURBO);
    }

    public final boolean isRebuy() {
        return has(REBUY);
    }

    public final boolean isAddon() {
        return has(ADDON);
    }

    public final boolean isPrivate() {
        return has(PRIVATE);
    }

    public final boolean isProtected() {
        return has(PROTECTED);
    }

    public final boolean isKnockout() {
        return has(KNOCKOUT);
    }

    public final boolean isShootout() {
        return has(SHOOTOUT);
    }

    public final boolean isHeadsUp() {
        return has(HEADS_UP);
    }

    public final boolean isDeepStack() {
        return has(DEEP_STACK);
    }

    public final boolean isFreeroll() {
        return has(FREEROLL);
    }
}
