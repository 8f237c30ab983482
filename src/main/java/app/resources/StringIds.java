package app.resources;

/**
 * Resource id constants.
 */

public abstract class StringIds {

    /**
     * Public, static and non-final: these are not compile-time constants, so they cannot be case
     * labels, and any code can reassign them. No two fields here share a value; keep it that way
     * when adding one.
     */
    public static int stringA = 2131100082;
    public static int stringB = 2131100083;
    public static int stringC = 2131100087;
    public static int stringD = 2131100088;
    public static int stringE = 2131100089;
    public static int stringF = 2131100090;
    public static int stringG = 2131100092;
    public static int stringH = 2131100161;
    public static int stringI = 2131100175;
    public static int stringJ = 2131100176;
    public static int stringK = 2131100177;
    public static int stringL = 2131100178;
    public static int stringM = 2131100179;
    public static int stringN = 2131100180;
    public static int stringO = 2131100184;
    public static int stringP = 2131100196;
    public static int stringQ = 2131100201;
    public static int stringR = 2131100202;
    public static int stringS = 2131100203;
    public static int stringT = 2131100204;
    public static int stringU = 2131100205;
    public static int stringV = 2131100206;
    public static int stringW = 2131100212;
    public static int stringX = 2131100215;
    /**
     * Values are not contiguous: stringY jumps far above stringX.
     */
    public static int stringY = 2131100655;
    public static int stringZ = 2131100656;
    public static int stringA0 = 2131100858;
    public static int stringB0 = 2131100862;
    public static int stringC0 = 2131100864;
    public static int stringD0 = 2131100877;
    public static int stringE0 = 2131100878;
    public static int stringF0 = 2131100879;
    public static int stringG0 = 2131100880;
    public static int stringH0 = 2131100885;
    public static int stringI0 = 2131100886;
    public static int stringJ0 = 2131100887;
    public static int stringK0 = 2131100888;
    public static int stringL0 = 2131100891;
    public static int stringM0 = 2131100893;
    public static int stringN0 = 2131100894;
    public static int stringO0 = 2131100895;
    public static int stringP0 = 2131100896;
    public static int stringQ0 = 2131100897;
    public static int stringR0 = 2131100898;
    public static int stringS0 = 2131100899;
    public static int stringT0 = 2131100904;
    /**
     * The lower-case run holds smaller values than the upper-case run, so file order is not
     * numeric order; stringLowerZ sits just below stringA.
     */
    public static int stringLowerA = 2131099678;
    public static int stringLowerB = 2131099682;
    public static int stringLowerC = 2131099683;
    public static int stringLowerD = 2131099688;
    public static int stringLowerE = 2131099690;
    public static int stringLowerF = 2131099691;
    public static int stringLowerG = 2131099704;
    public static int stringLowerH = 2131099708;
    public static int stringLowerI = 2131099717;
    public static int stringLowerJ = 2131099718;
    public static int stringLowerK = 2131099719;
    public static int stringLowerL = 2131099720;
    public static int stringLowerM = 2131099721;
    public static int stringLowerN = 2131100062;
    public static int stringLowerO = 2131100063;
    public static int stringLowerP = 2131100064;
    public static int stringLowerQ = 2131100067;
    public static int stringLowerR = 2131100068;
    public static int stringLowerS = 2131100069;
    public static int stringLowerT = 2131100070;
    public static int stringLowerU = 2131100071;
    public static int stringLowerV = 2131100072;
    public static int stringLowerW = 2131100073;
    public static int stringLowerX = 2131100079;
    public static int stringLowerY = 2131100080;
    public static int stringLowerZ = 2131100081;
    /**
     * From here on the lower-case values lie above stringZ and below stringA0, so the two runs
     * interleave numerically.
     */
    public static int stringLowerA0 = 2131100657;
    public static int stringLowerB0 = 2131100658;
    public static int stringLowerC0 = 2131100661;
    public static int stringLowerD0 = 2131100723;
    public static int stringLowerE0 = 2131100746;
    public static int stringLowerF0 = 2131100760;
    public static int stringLowerG0 = 2131100761;
    public static int stringLowerH0 = 2131100762;
    public static int stringLowerI0 = 2131100763;
    public static int stringLowerJ0 = 2131100764;
    public static int stringLowerK0 = 2131100767;
    public static int stringLowerL0 = 2131100768;
    public static int stringLowerM0 = 2131100769;
    public static int stringLowerN0 = 2131100770;
    public static int stringLowerO0 = 2131100771;
    public static int stringLowerP0 = 2131100772;
    public static int stringLowerQ0 = 2131100773;
    public static int stringLowerR0 = 2131100774;
    public static int stringLowerS0 = 2131100775;
    public static int stringLowerT0 = 2131100776;
    public static int stringLowerU0 = 2131100780;
    public static int stringLowerV0 = 2131100781;
    public static int stringLowerW0 = 2131100796;
    public static int stringLowerX0 = 2131100832;
    public static int stringLowerY0 = 2131100833;
    public static int stringLowerZ0 = 2131100848;

}
