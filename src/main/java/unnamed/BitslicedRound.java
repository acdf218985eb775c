/*
 * Runs one fixed, branch-free sequence of bitwise AND, OR, XOR and and-not assignments over the
 * fields of a shared BitsliceState, so each bit position of every field is computed independently
 * of its neighbours. The constructor stores the state object, and transform rewrites that object's
 * fields in place, one two-operand statement at a time. Many fields serve both as carried values
 * and as scratch: a field is read, then overwritten with an intermediate, so statement order
 * decides which version each later step sees. Fields written as field = expr ^ field combine the
 * new term with whatever value the field held when that step runs.
 */
package unnamed;

/**
 * Keeps the reference it is given and copies nothing. Each transform call mutates that object in
 * place, so every holder of the same BitsliceState sees the changes. Calls on one state are not
 * synchronized and must not run concurrently, or reads and writes from the two calls interleave.
 */
final class BitslicedRound implements BlockTransform {
    /**
     * Every read and write in transform goes straight through this reference with no local copies,
     * so each statement sees the latest write made by the statements above it.
     */
    private final BitsliceState state;

    BitslicedRound(final BitsliceState state) {
        // A null state is accepted here. transform then throws NullPointerException at its first
        // field access.
        this.state = state;
    }

    /**
     * Each statement assigns one field from two field values, one of them possibly inverted, so
     * the result depends only on the field values at entry and on this exact order. Moving a
     * statement past a later write of a field it reads, or caching a field in a local variable,
     * changes which value it combines. The form x = a & ~b clears a wherever b is 1; for a=1, b=1
     * it gives 0.
     */
    @Override
    public final void transform(byte[] in, byte[] out) {
        // waF becomes wbK ^ (wci & ~(waD ^ waF)). These steps read the entry values of waD and
        // waF, so they must come before the later reassignments of both fields in this block.
        state.waF = state.waD ^ state.waF;
        state.waF = state.wci & ~state.waF;
        state.waF = state.wbK ^ state.waF;

        // wF takes in the waF just built, and almost every step through the wbZ and wcD groups
        // reads this updated wF. waF is then reassigned to wp | wF and keeps that value untouched
        // until it is XORed with wcw far below.
        state.wF = state.waF ^ state.wF;
        state.waF = state.wp | state.wF;

        // wbK switches to wal | wF only after the first group has read its earlier value. Example:
        // wal=0, wF=1 gives wbK=1 and waD=0, so ws is 0 whatever wN holds. ws keeps this wN & wF &
        // wal value until it is masked by wad further down.
        state.wbK = state.wal | state.wF;
        state.waD = state.wF & state.wal;
        state.ws = state.wN & state.waD;

        // With wal=1, wF=0, wN=0: wbZ = 1, the and-not term wN & ~wbZ is 0, so wbX equals wbK,
        // which is 1 | 0 = 1.
        state.wbZ = state.wal ^ state.wF;
        state.wbX = state.wN & ~state.wbZ;
        state.wbX = state.wbK ^ state.wbX;

        // The pair reduces to wW = wbZ & ~wN, because x ^ (wN & x) clears x exactly where wN is 1:
        // wbZ=1, wN=1 gives 1 ^ 1 = 0.
        state.wW = state.wN & state.wbZ;
        state.wW = state.wbZ ^ state.wW;

        state.wce = state.wN & ~state.wbZ;
        state.waR = state.wbZ ^ state.wN;

        // wcw must read wbK while it still holds wal | wF; the reassignment of wbK just below
        // would otherwise change this result.
        state.wag = state.wN & ~state.wF;
        state.wcw = state.wN & state.wF;
        state.wcw = state.wbK ^ state.wcw;

        // With waD still equal to wF & wal, wbK becomes (wF & wal) ^ (wN & wF), which is wF & (wal
        // ^ wN): for wF=1, wal=1, wN=1 it gives 1 ^ 1 = 0. This value is not rewritten until it is
        // masked by wad far below.
        state.wbK = state.wN & state.wF;
        state.wbK = state.waD ^ state.wbK;

        // waD now holds wF & wp and is not written again until it is combined with wh much further
        // down, where it acts as an inverted mask.
        state.waD = state.wF & state.wp;
        state.wcx = state.wal & ~state.wF;
        state.wcy = state.wN & ~state.wcx;

        // wcz = wcx | wF equals wal | wF, since wcx is wal & ~wF. Then wcA = wcx ^ (wN & wcz):
        // where wF is 1 this is wN, and where wF is 0 it is wal & ~wN.
        state.wcz = state.wcx | state.wF;
        state.wcA = state.wN & state.wcz;
        state.wcA = state.wcx ^ state.wcA;

        // wbR must take in wcz before the next two steps narrow wcz to wbZ ^ (wN & wcz); swapping
        // them would fold the narrowed value into wbR.
        state.wbR = state.wcz ^ state.wbR;
        state.wcz = state.wN & state.wcz;
        state.wcz = state.wbZ ^ state.wcz;

        state.wcx = state.wN & ~state.wcx;

        state.wbZ = state.wN & state.wF;
        state.wbZ = state.wal ^ state.wbZ;

        state.wcB = state.wN & ~state.wF;
        // Since wcC = wF & ~wal, the next step's wF & ~wcC reduces to wF & wal: with wF=1, wal=1,
        // wcC is 0 and wcD is 1.
        state.wcC = state.wF & ~state.wal;
        state.wcD = state.wF & ~state.wcC;

        // Both wcy and waH take in wcD while it still equals wF & wal; waH keeps this mix until it
        // is masked by the updated wV.
        state.wcy = state.wcD ^ state.wcy;

        state.waH = state.wcD ^ state.waH;

        // wcC ^ (wN & ~wcC) equals wcC | wN: where wcC is 1 the and-not term is 0, and where wcC
        // is 0 the result is wN.
        state.wcD = state.wN & ~state.wcC;
        state.wcD = state.wcC ^ state.wcD;

        // wcB holds wN & ~wF at this point, so it becomes wcC ^ (wN & ~wF); wcE becomes wF ^ (wN &
        // ~wcC) and wcF the plain wcC ^ wN, all three waiting for the wad masking below.
        state.wcB = state.wcC ^ state.wcB;
        state.wcE = state.wN & ~state.wcC;
        state.wcE = state.wF ^ state.wcE;

        state.wcF = state.wcC ^ state.wN;
        // wbP takes in wy before both following chains read it. wcG is wco ^ (wO & ~(wak ^ (wbP &
        // wbT))) and is carried through wbd into wL.
        state.wbP = state.wy ^ state.wbP;
        state.wcG = state.wbP & state.wbT;
        state.wcG = state.wak ^ state.wcG;
        state.wcG = state.wO & ~state.wcG;
        state.wcG = state.wco ^ state.wcG;
        state.wbd = state.wcG ^ state.wbd;
        state.wL = state.wbd ^ state.wL;
        // wbq is built from its own previous value: XOR with the updated wbP, masked under wO, XOR
        // with waz, cleared where wG is 1, and finally XORed with waZ, which has just taken in wz
        // after wz took in wbP. The result is folded into waL.
        state.wbq = state.wbP ^ state.wbq;
        state.wbq = state.wO & ~state.wbq;
        state.wbq = state.waz ^ state.wbq;
        state.wbq = state.wbq & ~state.wG;
        state.wz = state.wbP ^ state.wz;
        state.waZ = state.wz ^ state.waZ;
        state.wbq = state.waZ ^ state.wbq;
        state.waL = state.wbq ^ state.waL;
        // wa is cleared wherever wbz is 1 before it feeds wcn; this cleared wa is also what the wt
        // chain and the wat fold read further down, so the masking must come first.
        state.wa = state.wa & ~state.wbz;
        state.wcn = state.wa ^ state.wcn;

        // wbf = wq ^ (wax & ~(wcn ^ wbf)) is folded into wQ. Each wQ-masked chain that follows
        // reads this updated wQ, and wbf is then reused to hold wbW ^ wQ for the wck chain.
        state.wbf = state.wcn ^ state.wbf;
        state.wbf = state.wax & ~state.wbf;
        state.wbf = state.wq ^ state.wbf;

        state.wQ = state.wbf ^ state.wQ;
        state.wbf = state.wbW ^ state.wQ;

        // waC keeps wQ & ~waC, an and-not against its own earlier value; its only later read is as
        // the XOR term in the wbO chain.
        state.waC = state.wQ & ~state.waC;

        // wbL becomes wA & ~(wbV ^ (wQ & wbL)); it must read wbV before the next group reassigns
        // wbV, and wbV in turn reads wn before wn is reassigned.
        state.wbL = state.wQ & state.wbL;
        state.wbL = state.wbV ^ state.wbL;
        state.wbL = state.wA & ~state.wbL;

        state.wbV = state.wQ & ~state.wI;
        state.wbV = state.wn ^ state.wbV;
        state.wbV = state.wA & state.wbV;

        state.wn = state.wQ & state.wY;
        state.wn = state.wah ^ state.wn;

        // wbO ends as wbu | (waC ^ (wA & wQ & wbO)), so wherever wbu is 1 the result is 1
        // regardless of the other terms.
        state.wbO = state.wQ & state.wbO;
        state.wbO = state.wA & state.wbO;
        state.wbO = state.waC ^ state.wbO;
        state.wbO = state.wbu | state.wbO;

        // waA = wbI ^ (wQ & waA) is read by the wcj chain below and must be computed before it;
        // waA is reassigned again once wh is updated.
        state.waA = state.wQ & state.waA;
        state.waA = state.wbI ^ state.waA;

        state.wB = state.wQ & state.wB;
        state.wB = state.wA & ~state.wB;

        // wcj ends as wbu | (waA ^ (wA & ~(wbW ^ (wQ & ~wcj)))); it is then combined with wbL,
        // which has just taken in waa, and folded into wh. waa reads wbH here, before wbH is
        // reassigned from wh and wL.
        state.wcj = state.wQ & ~state.wcj;
        state.wcj = state.wbW ^ state.wcj;
        state.wcj = state.wA & ~state.wcj;
        state.wcj = state.waA ^ state.wcj;
        state.wcj = state.wbu | state.wcj;

        state.waa = state.wQ & ~state.waa;
        state.waa = state.wbH ^ state.waa;
        state.wbL = state.waa ^ state.wbL;
        state.wcj = state.wbL ^ state.wcj;
        state.wh = state.wcj ^ state.wh;
        // waD still holds wF & wp from the top of the method, so this is wh & ~(wF & wp): a bit is
        // 1 where wh is 1 and wF, wp are not both 1. Example: wh=1, wF=1, wp=0 gives 1.
        state.waD = state.wh & ~state.waD;

        // These five fields become two-input functions of the new wh and wL. waa = (wL | wh) & ~wL
        // reduces to wh & ~wL, the same value as wcj; with wh=1, wL=0 both are 1, and wbH = wh &
        // wL is 0.
        state.wcj = state.wh & ~state.wL;
        state.wbL = state.wL | state.wh;

        state.waa = state.wbL & ~state.wL;
        state.wbH = state.wh & state.wL;
        state.waA = state.wL & ~state.wh;

        // wbV is extended by waB = wbc ^ (wQ & waB) and forced to 1 where wbu is 1, then XORed
        // with wbg = wn ^ (wA & (wbm ^ (wQ & ~wbg))) and folded into wV. waH is then cleared
        // wherever the new wV is 0.
        state.waB = state.wQ & state.waB;
        state.waB = state.wbc ^ state.waB;
        state.wbV = state.waB ^ state.wbV;
        state.wbV = state.wbu | state.wbV;

        state.wbg = state.wQ & ~state.wbg;
        state.wbg = state.wbm ^ state.wbg;
        state.wbg = state.wA & state.wbg;
        state.wbg = state.wn ^ state.wbg;
        state.wbV = state.wbg ^ state.wbV;
        state.wV = state.wbV ^ state.wV;
        state.waH = state.wV & ~state.waH;

        // wck combines wJ, wA and the wbf value wbW ^ wQ set above: wck = wbf ^ (wA & (wJ ^ (wQ &
        // wck))).
        state.wck = state.wQ & state.wck;
        state.wck = state.wJ ^ state.wck;
        state.wck = state.wA & state.wck;
        state.wck = state.wbf ^ state.wck;

        state.wbM = state.wQ & ~state.wbM;
        state.wbM = state.wbo ^ state.wbM;

        // wav ends as wck ^ ((wbM ^ (wA & ~(war ^ (wQ & ~wav)))) & ~wbu) and is folded into wcf.
        // wav is then reused as wcf | wbE, a value left untouched until it is XORed with wbR much
        // later.
        state.wav = state.wQ & ~state.wav;
        state.wav = state.war ^ state.wav;
        state.wav = state.wA & ~state.wav;
        state.wav = state.wbM ^ state.wav;
        state.wav = state.wav & ~state.wbu;
        state.wav = state.wck ^ state.wav;
        state.wcf = state.wav ^ state.wcf;
        state.wav = state.wcf | state.wbE;
        // wd is cleared where the updated wQ is 1 and then XORed with wbI, which still holds its
        // value from method entry because wbI is first written further down.
        state.wd = state.wd & ~state.wQ;
        state.wd = state.wbI ^ state.wd;
        state.wB = state.wd ^ state.wB;

        state.wbO = state.wB ^ state.wbO;
        state.wv = state.wbO ^ state.wv;
        // wt becomes wbB ^ (wbn & ~(wt & ~wa)), reading wbB before wbB is reused as wcb ^ wM.
        // Example: wt=1, wa=0, wbn=1 gives wbn & ~1 = 0, so wt equals wbB. The result passes
        // through wby into wM.
        state.wt = state.wt & ~state.wa;

        state.wt = state.wbn & ~state.wt;
        state.wt = state.wbB ^ state.wt;

        state.wby = state.wt ^ state.wby;
        // From here on the block reads this updated wM, and many fields are rebuilt from it in
        // turn.
        state.wM = state.wby ^ state.wM;

        // wt copies wby & ~wac before wac is ORed into wby, so wt and wby end up as the same base
        // value with wac cleared and forced respectively.
        state.wby = state.wM & ~state.wao;
        state.wby = state.wR ^ state.wby;

        state.wt = state.wby & ~state.wac;
        state.wby = state.wac | state.wby;

        state.wbB = state.wcb ^ state.wM;
        state.wbO = state.wbB & ~state.wac;
        state.wbh = state.wbB ^ state.wbh;

        state.wB = state.wbv ^ state.wM;
        state.wB = state.wB & ~state.wac;

        state.wd = state.wM & state.wci;
        state.wd = state.wR ^ state.wd;

        // waK and wbN read wr and wba before both are reused below; waK becomes wr ^ (waK | wM),
        // and wbN becomes wbC | (wba ^ (wM | wbN)).
        state.waK = state.waK | state.wM;
        state.waK = state.wr ^ state.waK;
        state.wbN = state.wM | state.wbN;
        state.wbN = state.wba ^ state.wbN;
        state.wbN = state.wbC | state.wbN;

        state.wba = state.waf ^ state.wM;
        state.waW = state.wba ^ state.waW;

        state.wba = state.wM & ~state.wci;
        state.wba = state.wcb ^ state.wba;

        state.waM = state.waM | state.wM;
        state.waM = state.waS ^ state.waM;

        state.wr = state.waq | state.wM;
        state.wr = state.wbC | state.wr;
        state.wbI = state.wM & state.wR;

        state.wck = state.wbI & ~state.wac;
        // wE ^ (wM & wE) reduces to wE & ~wM: with wE=1, wM=1 it gives 0, and with wE=1, wM=0 it
        // gives 1.
        state.wbM = state.wM & state.wE;
        state.wbM = state.wE ^ state.wbM;

        state.wbO = state.wbM ^ state.wbO;
        state.wbM = state.wM & ~state.waN;
        state.wbM = state.wR ^ state.wbM;
        state.wt = state.wbM ^ state.wt;
        state.wt = state.way | state.wt;
        state.wbQ = state.wM & state.wbQ;
        state.wbQ = state.wbw ^ state.wbQ;

        // wbM = waW ^ (wae & ~(wbj ^ ((waO ^ (wbD & ~wM)) & ~wbC))) is folded into wbi; waW here
        // is the wba ^ waW fold from above.
        state.wbM = state.wbD & ~state.wM;
        state.wbM = state.waO ^ state.wbM;
        state.wbM = state.wbM & ~state.wbC;
        state.wbM = state.wbj ^ state.wbM;
        state.wbM = state.wae & ~state.wbM;
        state.wbM = state.waW ^ state.wbM;
        state.wbi = state.wbM ^ state.wbi;

        // wbM is rebuilt as wM & wE & ~wac, and waW as wU | (wd ^ ((wba ^ ((wR ^ (wM & ~wE)) &
        // ~wac)) & ~way)), where wd is still wR ^ (wM & wci).
        state.wbM = state.wM & state.wE;
        state.wbM = state.wbM & ~state.wac;
        state.waW = state.wM & ~state.wE;
        state.waW = state.wR ^ state.waW;
        state.waW = state.waW & ~state.wac;
        state.waW = state.wba ^ state.waW;
        state.waW = state.waW & ~state.way;
        state.waW = state.wd ^ state.waW;
        state.waW = state.wU | state.waW;

        // wd is reused twice here: first as wM & wbw for wr, then as wbJ ^ (wM & ~wci) for wba and
        // wbM. That second value is also what the wbv chain reads further down.
        state.wd = state.wM & state.wbw;
        state.wr = state.wd ^ state.wr;
        state.wr = state.wae & state.wr;

        state.wd = state.wM & ~state.wci;
        state.wd = state.wbJ ^ state.wd;
        state.wba = state.wac | state.wd;
        state.wbM = state.wd ^ state.wbM;

        // wbU reads waK while it holds wr ^ (waK | wM); waK is overwritten with wbJ ^ (wM & wci)
        // only afterwards and then feeds wB.
        state.wbU = state.wbU | state.wM;
        state.wbU = state.waJ ^ state.wbU;
        state.wbU = state.wbU & ~state.wbC;
        state.wbU = state.waK ^ state.wbU;

        state.waK = state.wM & state.wci;
        state.waK = state.wbJ ^ state.waK;

        // wB ends as wU | (wbO ^ (way | (waK ^ wB))), taking the wB set earlier as (wbv ^ wM) &
        // ~wac.
        state.wB = state.waK ^ state.wB;
        state.wB = state.way | state.wB;
        state.wB = state.wbO ^ state.wB;
        state.wB = state.wB | state.wU;

        state.wbO = state.wM & state.wcb;
        state.wbO = state.wbJ ^ state.wbO;
        // wan is used twice: was ^ (wM & wan) goes into wbN, then wcb ^ (wM & ~wbJ) goes into wbS
        // and wck.
        state.wan = state.wM & state.wan;
        state.wan = state.was ^ state.wan;
        state.wbN = state.wan ^ state.wbN;
        state.wan = state.wM & ~state.wbJ;
        state.wan = state.wcb ^ state.wan;
        state.wbS = state.wan ^ state.wbS;
        state.wck = state.wan ^ state.wck;
        state.wck = state.wck & ~state.way;
        // waf has not been written yet in this method, so it still holds its entry value here. The
        // chain wbN ^ (wae & (waM ^ (wbC | (was ^ (waf | wM))))) is folded into wZ.
        state.waf = state.waf | state.wM;
        state.waf = state.was ^ state.waf;
        state.waf = state.wbC | state.waf;
        state.waf = state.waM ^ state.waf;
        state.waf = state.wae & state.waf;
        state.waf = state.wbN ^ state.waf;
        state.wZ = state.waf ^ state.wZ;
        // waN's earlier value is read into waf = waN ^ (wM & wE) before waN is overwritten with
        // wac & ~waf; reversing these two steps would make waf read the new waN.
        state.waf = state.wM & state.wE;
        state.waf = state.waN ^ state.waf;
        state.waN = state.wac & ~state.waf;
        state.waN = state.wan ^ state.waN;
        state.waN = state.waN & ~state.way;
        state.waN = state.wbM ^ state.waN;
        state.waN = state.wU | state.waN;
        state.waf = state.wac | state.waf;
        state.waf = state.wbI ^ state.waf;
        state.waf = state.way | state.waf;
        state.waf = state.wbS ^ state.waf;
        state.waf = state.waf & ~state.wU;

        // wbS = wbO ^ (wac | (wM & ~wao)) passes through wt and waW into wj; waW is then reused as
        // wj ^ wbE.
        state.wbS = state.wM & ~state.wao;
        state.wbS = state.wac | state.wbS;
        state.wbS = state.wbO ^ state.wbS;
        state.wt = state.wbS ^ state.wt;
        state.waW = state.wt ^ state.waW;
        state.wj = state.waW ^ state.wj;
        state.waW = state.wj ^ state.wbE;

        // wbS and wbI both hold wbE & ~wj, and wbM = wj ^ (wbE & wj) reduces to wj & ~wbE.
        // Example: wj=1, wbE=0 gives wbS=0, wbI=0, wbM=1.
        state.wt = state.waW & ~state.wal;
        state.wbS = state.wbE & ~state.wj;
        state.wbO = state.wbS & state.wal;
        state.wbI = state.wbE & ~state.wj;
        state.wbM = state.wbE & state.wj;
        state.wbM = state.wj ^ state.wbM;
        state.wt = state.wbM ^ state.wt;
        state.wt = state.waL & ~state.wt;

        // wbD = wbU ^ (wae & ~(wbQ ^ (wbC | (wbw ^ (wM & ~wbD))))) is folded into wad; every
        // wad-masked step in the next block reads this updated wad.
        state.wbD = state.wM & ~state.wbD;
        state.wbD = state.wbw ^ state.wbD;
        state.wbD = state.wbC | state.wbD;
        state.wbD = state.wbQ ^ state.wbD;
        state.wbD = state.wae & ~state.wbD;
        state.wbD = state.wbU ^ state.wbD;
        state.wad = state.wbD ^ state.wad;
        // wbK still holds wF & (wal ^ wN) from the first block; it is masked by wad, XORed with
        // wbX and cleared where wV is 0.
        state.wbK = state.wbK & state.wad;
        state.wbK = state.wbX ^ state.wbK;
        state.wbK = state.wV & ~state.wbK;
        state.wcx = state.wad | state.wcx;
        state.wcx = state.wbX ^ state.wcx;
        state.waH = state.wcx ^ state.waH;
        state.wag = state.wag & ~state.wad;
        state.wag = state.wbR ^ state.wag;
        state.wag = state.wV & state.wag;
        // wcx = wce ^ (wcy & wad), and the new wbK is waH ^ (waL & ~(wcx ^ wbK)), folded into waI.
        // wbK is then reused as wal ^ (wad & wbR) for the wcC chain.
        state.wcx = state.wcy & state.wad;
        state.wcx = state.wce ^ state.wcx;
        state.wbK = state.wcx ^ state.wbK;
        state.wbK = state.waL & ~state.wbK;
        state.wbK = state.waH ^ state.wbK;
        state.waI = state.wbK ^ state.waI;
        state.wbK = state.wad & state.wbR;
        state.wbK = state.wal ^ state.wbK;
        // wcF still holds wcC ^ wN here; it becomes wV & ~(wi ^ (wad & ~wcF)) and is later
        // combined with wcy, waL, wcA and the entry value of wae.
        state.wcF = state.wad & ~state.wcF;
        state.wcF = state.wi ^ state.wcF;
        state.wcF = state.wV & ~state.wcF;
        state.wcC = state.wcC & state.wad;
        state.wcC = state.wcA ^ state.wcC;
        state.wcC = state.wV & ~state.wcC;
        state.wcC = state.wbK ^ state.wcC;
        state.wbK = state.wcB & state.wad;
        state.wbK = state.wcD ^ state.wbK;
        state.wbK = state.wV & state.wbK;
        state.wcD = state.wad | state.wal;
        state.wcD = state.waR ^ state.wcD;
        state.wcA = state.wad & ~state.waR;
        state.wcA = state.wbZ ^ state.wcA;
        state.wcA = state.wV & state.wcA;
        state.wcA = state.wcD ^ state.wcA;
        state.wcE = state.wcE & ~state.wad;
        state.wcE = state.wbR ^ state.wcE;
        state.wcy = state.wad & ~state.wcy;
        state.wcy = state.wal ^ state.wcy;
        state.wcF = state.wcy ^ state.wcF;
        state.wcF = state.waL & ~state.wcF;
        state.wcF = state.wcA ^ state.wcF;
        state.wcF = state.wcF ^ state.wae;
        state.wcw = state.wad & ~state.wcw;
        state.wcw = state.waR ^ state.wcw;
        state.wag = state.wcw ^ state.wag;
        // ws still holds wN & wF & wal from the first block, so ws & wad is 1 only where all four
        // are 1.
        state.ws = state.ws & state.wad;
        state.ws = state.wW ^ state.ws;
        state.wbK = state.ws ^ state.wbK;
        state.wbK = state.waL & ~state.wbK;
        state.wbK = state.wcC ^ state.wbK;
        state.wk = state.wbK ^ state.wk;
        state.wcB = state.wcB & state.wad;
        state.wcB = state.wcz ^ state.wcB;
        state.wcB = state.wV & ~state.wcB;
        state.wcB = state.wcE ^ state.wcB;
        state.wcB = state.waL & state.wcB;
        state.wcB = state.wag ^ state.wcB;
        // wbu is updated here. Earlier reads of wbu in this method used its entry value; the wbu
        // masks in the later waw, wbS, wam, waq and wcs steps see this new value.
        state.wbu = state.wcB ^ state.wbu;
        // waq still has its entry value when read into waS; it is reassigned right after as wbB ^
        // ((wbJ ^ (wM & ~wE)) & wac).
        state.waS = state.wM & ~state.waS;
        state.waS = state.waq ^ state.waS;
        state.waS = state.waS & ~state.wbC;
        state.waq = state.wM & ~state.wE;
        state.waq = state.wbJ ^ state.waq;
        state.waq = state.waq & state.wac;
        state.waq = state.wbB ^ state.waq;
        // wbB reads wbv before wbv is reassigned in the chain just below; the result passes
        // through wba, wck and waf into wbz.
        state.wbB = state.wM & ~state.wci;
        state.wbB = state.wbv ^ state.wbB;
        state.wba = state.wbB ^ state.wba;
        state.wck = state.wba ^ state.wck;
        state.waf = state.wck ^ state.waf;
        // The wbz mask at the top of the method used wbz's entry value; the wbz masks further down
        // use this updated one.
        state.wbz = state.waf ^ state.wbz;
        state.wbv = state.wM & state.wbv;
        state.wbv = state.wE ^ state.wbv;
        state.wbv = state.wac | state.wbv;
        state.wbv = state.wd ^ state.wbv;
        state.wbv = state.wbv & ~state.way;
        state.wbv = state.waq ^ state.wbv;
        state.waN = state.wbv ^ state.waN;

        state.wbr = state.waN ^ state.wbr;
        state.waN = state.wbr | state.wH;
        state.wbv = state.wbY & ~state.wbr;
        // wao = wbx ^ (wM & ~wao) feeds wby, then wB, then waj; the next block rebuilds many
        // fields from the new waj together with wh, wL, wF and wp.
        state.wao = state.wM & ~state.wao;
        state.wao = state.wbx ^ state.wao;
        state.wby = state.wao ^ state.wby;
        state.wby = state.way | state.wby;
        state.wby = state.wbh ^ state.wby;
        state.wB = state.wby ^ state.wB;
        state.waj = state.wB ^ state.waj;
        state.wB = state.waj & ~state.wh;
        state.wby = state.waj & state.wh;
        state.wby = state.wL ^ state.wby;
        state.wbh = state.waj & state.wbH;
        state.wao = state.waj & state.wh;
        state.wao = state.wbL ^ state.wao;
        state.wbx = state.wF & ~state.waj;
        state.waq = state.waj & ~state.wp;
        state.wd = state.waj & state.waA;
        state.wd = state.wbH ^ state.wd;
        state.waf = state.waj & ~state.wh;
        state.waf = state.wbH ^ state.waf;
        state.wck = state.waj & ~state.wL;
        state.wck = state.wbL ^ state.wck;
        state.wba = state.waa ^ state.waj;
        // wbB = waj | wF and wbJ = wbB & ~wF, which reduces to waj & ~wF. Likewise wcE = waj & wF
        // and wcz = wF & ~wcE, which is wF & ~waj. Example: waj=1, wF=0 gives wbB=1, wbJ=1, wcE=0,
        // wcz=0.
        state.wbB = state.waj | state.wF;
        state.wbJ = state.wbB & ~state.wF;
        state.wcB = state.wp | state.wbB;
        state.wag = state.wbB & ~state.wp;
        state.wcE = state.waj & state.wF;
        state.wcz = state.wF & ~state.wcE;
        state.wbK = state.wcz & ~state.wp;
        state.wcC = state.wp | state.wcz;
        state.ws = state.wbL ^ state.waj;
        state.wW = state.waj & state.wh;
        state.wcw = state.waj ^ state.wF;
        state.waR = state.waj & ~state.wbH;
        state.waR = state.wh ^ state.waR;
        state.waa = state.waj & ~state.waa;
        state.waa = state.wL ^ state.waa;
        state.wcA = state.waj & state.waA;
        state.wcA = state.wh ^ state.wcA;
        state.wcy = state.waj & ~state.wF;
        state.wcy = state.wcy & ~state.wp;
        state.wbR = state.waj & state.wcj;
        state.wbR = state.wbH ^ state.wbR;

        // With wbH equal to wh & wL, wcD = wbH ^ (waj & wh) reduces to wh & (wL ^ waj). wbH is
        // then reused as wbj ^ (wM & ~wE) and carried through waS and wr into wD.
        state.wcD = state.waj & state.wh;
        state.wcD = state.wbH ^ state.wcD;
        state.wbH = state.wM & ~state.wE;
        state.wbH = state.wbj ^ state.wbH;
        state.waS = state.wbH ^ state.waS;
        state.wr = state.waS ^ state.wr;
        state.wD = state.wr ^ state.wD;
        state.wr = state.wD & ~state.wh;
        state.wr = state.wby ^ state.wr;

        // Many steps in this block clear the new wD with & ~wD and clear wab with & ~wab before
        // folding into a field. wcA here becomes ws ^ (wcA & ~wD), using ws = wbL ^ waj before ws
        // is reassigned.
        state.wcA = state.wcA & ~state.wD;
        state.wcA = state.ws ^ state.wcA;
        state.ws = state.wbh & ~state.wD;
        state.ws = state.wL ^ state.ws;
        state.ws = state.ws & ~state.wab;

        state.wbR = state.wbR & ~state.wD;
        state.wbR = state.wW ^ state.wbR;
        state.wbL = state.wbL | state.wD;
        state.wbL = state.wao ^ state.wbL;
        state.wbL = state.wbL & ~state.wab;
        state.wao = state.wcD & ~state.wD;
        state.wao = state.waA ^ state.wao;
        state.wao = state.wao & ~state.wab;
        // waA = wT & ~(wbR ^ ((wcD ^ (wcj & ~wD)) & ~wab)); wcj and wbR are read here before both
        // are reassigned shortly after.
        state.waA = state.wcj & ~state.wD;
        state.waA = state.wcD ^ state.waA;
        state.waA = state.waA & ~state.wab;
        state.waA = state.wbR ^ state.waA;
        state.waA = state.wT & ~state.waA;
        state.wbR = state.wD & ~state.wh;
        state.wbR = state.wcj ^ state.wbR;
        state.wcj = state.wd & ~state.wD;
        state.wcj = state.waa ^ state.wcj;
        state.wao = state.wcj ^ state.wao;
        state.wao = state.wT & ~state.wao;
        state.wcj = state.wv & ~state.wD;

        state.waa = state.wD | state.wba;
        state.waa = state.waa & ~state.wab;
        // wck becomes wr ^ (wab | (waf ^ (wck | wD))) and is XORed into waA, which then folds into
        // wc.
        state.wck = state.wck | state.wD;
        state.wck = state.waf ^ state.wck;
        state.wck = state.wab | state.wck;
        state.wck = state.wr ^ state.wck;
        state.waA = state.wck ^ state.waA;

        state.wc = state.waA ^ state.wc;
        // waA is reused as wT & ~(wbR ^ (wD & wB & ~wab)); it must read wB before wB is reassigned
        // in the ww chain.
        state.waA = state.wD & state.wB;
        state.waA = state.waA & ~state.wab;
        state.waA = state.wbR ^ state.waA;
        state.waA = state.wT & ~state.waA;

        state.wbR = state.waR & ~state.wD;
        state.wbR = state.wby ^ state.wbR;
        state.waa = state.wbR ^ state.waa;
        state.wao = state.waa ^ state.wao;
        state.wcd = state.wao ^ state.wcd;

        // wbh, ws, wba and wbL chain into we: wbL ends as ws ^ (wT & ~(wba ^ wbL)).
        state.wbh = state.wD & ~state.wbh;
        state.wbh = state.waR ^ state.wbh;
        state.ws = state.wbh ^ state.ws;
        state.wba = state.wD & ~state.wba;
        state.wba = state.wby ^ state.wba;
        state.wbL = state.wba ^ state.wbL;
        state.wbL = state.wT & ~state.wbL;
        state.wbL = state.ws ^ state.wbL;
        state.we = state.wbL ^ state.we;

        // wB = wcA ^ (wab | (wd ^ (wD & wB))) is XORed into waA and folded into ww.
        state.wB = state.wD & state.wB;
        state.wB = state.wd ^ state.wB;
        state.wB = state.wab | state.wB;
        state.wB = state.wcA ^ state.wB;
        state.waA = state.wB ^ state.waA;
        state.ww = state.waA ^ state.ww;
        // These six fields are two-input functions of wcF and the new ww. wd = (wcF & ~ww) | ww
        // equals wcF | ww, the same value as waA, and ws = ww & ~(ww & ~wcF) equals ww & wcF, the
        // same as wba. Example: ww=1, wcF=0 gives waA=1, wB=1, wcA=0, wbL=1, ws=0.
        state.waA = state.wcF | state.ww;

        state.wB = state.wcF ^ state.ww;
        state.wcA = state.wcF & ~state.ww;
        state.wd = state.wcA | state.ww;
        state.wbL = state.ww & ~state.wcF;
        state.ws = state.ww & ~state.wbL;
        state.wba = state.ww & state.wcF;
        // wat takes in wa, which still holds the wbz-cleared value from above; wbk = waQ ^ (wbn &
        // ~(wat ^ wbk)) passes through waY into wS. wbn and waQ are read with their entry values
        // here.
        state.wat = state.wa ^ state.wat;
        state.wbk = state.wat ^ state.wbk;
        state.wbk = state.wbn & ~state.wbk;
        state.wbk = state.waQ ^ state.wbk;
        state.waY = state.wbk ^ state.waY;
        state.wS = state.waY ^ state.wS;

        state.waY = state.wS & ~state.wbC;
        state.wbk = state.waY & ~state.wbs;
        state.waY = state.waY & ~state.wbs;

        // waQ = wbC | wS, so (wbs | waQ) ^ waQ reduces to wbs & ~waQ: with wbs=1, wS=0, wbC=0 it
        // gives 1.
        state.waQ = state.wbC | state.wS;
        state.wat = state.wbs | state.waQ;
        state.wat = state.waQ ^ state.wat;
        state.waE = state.wat ^ state.waE;
        state.waE = state.wK | state.waE;

        state.wat = state.waQ & ~state.wbC;
        state.wat = state.wbs | state.wat;
        state.waY = state.waQ ^ state.waY;
        state.waY = state.wae & ~state.waY;
        state.waY = state.wbC ^ state.waY;
        state.wcg = state.waY ^ state.wcg;
        state.wcg = state.wbe | state.wcg;

        // waY is reused as wbC & ~wS; waV takes wae & (waY ^ waV) into waE, then is reset to wK |
        // (waY & ~wbs & ~wae).
        state.waY = state.wbC & ~state.wS;
        state.waV = state.waY ^ state.waV;
        state.waV = state.wae & state.waV;
        state.waE = state.waV ^ state.waE;
        state.waE = state.waE & ~state.wbe;
        state.waV = state.waY & ~state.wbs;
        state.waV = state.waV & ~state.wae;
        state.waV = state.wK | state.waV;

        state.waY = state.waY & ~state.wbs;
        state.waY = state.waQ ^ state.waY;
        state.waX = state.waY ^ state.waX;
        state.waX = state.wK | state.waX;

        // waY becomes wS ^ wbC and keeps this value until the wbs update far below reads it. wbk
        // becomes wae | (waY ^ wbk).
        state.waY = state.wS ^ state.wbC;
        state.wa = state.wbs | state.waY;
        state.wa = state.waQ ^ state.wa;
        state.wby = state.wae & ~state.wa;
        state.wbk = state.waY ^ state.wbk;
        state.wbk = state.wae | state.wbk;

        // wbh = wS & wbC, so (wbs | wbh) ^ wbh, used for wao below, reduces to wbs & ~wbh.
        state.wbh = state.wS & state.wbC;
        state.wau = state.wbh ^ state.wau;
        state.wau = state.wK | state.wau;

        state.waR = state.wbh & ~state.wbs;
        state.waR = state.waQ ^ state.waR;
        state.waR = state.wK | state.waR;

        state.wao = state.wbs | state.wbh;
        state.wao = state.wbh ^ state.wao;
        state.wch = state.wao ^ state.wch;
        state.wch = state.wK | state.wch;

        state.wao = state.wbh & state.wae;

        state.waa = state.wbs | state.wbh;
        state.waa = state.waY ^ state.waa;
        state.wao = state.waa ^ state.wao;
        state.waV = state.wao ^ state.waV;

        // wbC & ~wbh equals wbC & ~wS, because wbh is wS & wbC.
        state.wao = state.wbC & ~state.wbh;
        state.waa = state.wbs | state.wao;
        state.waa = state.wae & ~state.waa;
        state.wbR = state.wbs | state.wao;
        state.wbR = state.waQ ^ state.wbR;
        state.waa = state.wbR ^ state.waa;
        state.waR = state.waa ^ state.waR;

        state.waR = state.waR & ~state.wbe;
        state.wat = state.wao ^ state.wat;
        state.wca = state.wat ^ state.wca;
        state.wau = state.wca ^ state.wau;
        state.wcg = state.wau ^ state.wcg;

        // The next block rebuilds fields from the new wx with waj, wF, wp and wh. wcg starts as
        // wbJ ^ wx, where wbJ is waj & ~wF.
        state.wx = state.wcg ^ state.wx;
        state.wcg = state.wbJ ^ state.wx;
        state.wau = state.wp | state.wcg;
        state.wca = state.wcg & state.wp;
        state.wca = state.wcg ^ state.wca;
        state.wca = state.wh & ~state.wca;
        state.wcg = state.wx & ~state.wcE;
        state.wcg = state.wbB ^ state.wcg;
        state.waq = state.wcg ^ state.waq;
        state.waq = state.wh & ~state.waq;
        state.wao = state.wx & state.wcw;
        state.wao = state.wbB ^ state.wao;
        state.wao = state.wp | state.wao;
        state.waa = state.wx & ~state.wbB;
        state.waa = state.wbx ^ state.waa;
        state.wau = state.waa ^ state.wau;
        state.wau = state.wh & ~state.wau;
        state.waa = state.wx & state.waj;
        state.wao = state.waa ^ state.wao;
        state.wau = state.wao ^ state.wau;
        state.wau = state.wN & state.wau;
        state.wao = state.wx & ~state.wcE;
        state.wao = state.wbx ^ state.wao;
        state.wcy = state.wao ^ state.wcy;
        state.waq = state.wcy ^ state.waq;
        state.waq = state.wN & state.waq;
        state.wcy = state.wx & state.waj;
        state.wcy = state.wF ^ state.wcy;
        state.wbK = state.wcy ^ state.wbK;
        state.wbK = state.wh & state.wbK;
        state.wcy = state.wx & ~state.wbB;
        state.wcy = state.wbJ ^ state.wcy;
        state.wbK = state.wcy ^ state.wbK;
        state.wbK = state.wN & ~state.wbK;

        state.wcw = state.wx & ~state.wcw;
        state.wcw = state.wcE ^ state.wcw;
        state.wag = state.wcw ^ state.wag;
        state.wcw = state.wx & state.wbB;
        state.wcw = state.wcz ^ state.wcw;
        state.wcC = state.wcw ^ state.wcC;
        state.wcC = state.wh & state.wcC;
        // waF has not been written since it was set to wp | wF at the top, and waD still holds wh
        // & ~(wF & wp); both are folded here into wbK, which is then XORed with wbs.
        state.waF = state.wcw ^ state.waF;
        state.waD = state.waF ^ state.waD;
        state.wbK = state.waD ^ state.wbK;
        state.wbK = state.wbK ^ state.wbs;

        // wx & waj then ^ waj reduces to waj & ~wx, so waD becomes wag ^ (wh & ~(waj & ~wx & wp)).
        state.waD = state.wx & state.waj;
        state.waD = state.waj ^ state.waD;
        state.waD = state.waD & state.wp;
        state.waD = state.wh & ~state.waD;
        state.waD = state.wag ^ state.waD;

        state.wag = state.wx & ~state.wbB;
        state.wag = state.wbB ^ state.wag;
        state.wcB = state.wag ^ state.wcB;
        state.wcB = state.wh & state.wcB;
        state.wcB = state.wN & ~state.wcB;
        state.wcB = state.waD ^ state.wcB;
        // wG is updated here; wcB, waD and wag all become wG & ~wcd, wbB = (wcd | wG) ^ wG reduces
        // to wcd & ~wG, and waF becomes wcd | wG, which the wbp and waF steps further down read.
        state.wG = state.wcB ^ state.wG;
        state.wcB = state.wG & ~state.wcd;
        state.waD = state.wG & ~state.wcd;
        state.wag = state.wG & ~state.wcd;
        state.wbB = state.wcd | state.wG;
        state.wbB = state.wG ^ state.wbB;
        state.waF = state.wcd | state.wG;
        // wbJ is reassigned as wbJ ^ (wx & ~waj) ^ wp after this chain reads it; the chain
        // continues through wcC and waq into wY.
        state.wcw = state.wx & ~state.waj;
        state.wcw = state.wbJ ^ state.wcw;
        state.wbJ = state.wcw ^ state.wp;
        state.wcC = state.wbJ ^ state.wcC;
        state.waq = state.wcC ^ state.waq;
        state.wY = state.waq ^ state.wY;
        // These are two-input functions of we and the new wY. wcz = we & ~wY makes wcE = we & ~wcz
        // reduce to we & wY, the same as wcC, and wao = we | (wY & ~we) reduces to we | wY, the
        // same as waq. Example: we=1, wY=0 gives wcz=1, wcE=0, wao=1.
        state.waq = state.we | state.wY;
        state.wcC = state.wY & state.we;
        state.wbJ = state.wY ^ state.we;
        state.wcz = state.we & ~state.wY;
        state.wcE = state.we & ~state.wcz;
        state.wcy = state.wY & ~state.we;
        state.wao = state.we | state.wcy;
        // wcw still holds the value built a few steps above, so the new wcw = wcg ^ (wp | wcw)
        // depends on that step running first; it passes through wca and wau into wac.
        state.wcw = state.wp | state.wcw;
        state.wcw = state.wcg ^ state.wcw;
        state.wca = state.wcw ^ state.wca;
        state.wau = state.wca ^ state.wau;
        state.wac = state.wau ^ state.wac;
        state.wat = state.wae | state.wat;
        state.wat = state.wa ^ state.wat;
        state.wat = state.wat & ~state.wK;
        // wch = waV ^ (wbe | ((wae | wbh) ^ wch)) is folded into wbn; the steps that follow read
        // the new wbn.
        state.wbh = state.wae | state.wbh;
        state.wch = state.wbh ^ state.wch;
        state.wch = state.wbe | state.wch;
        state.wch = state.waV ^ state.wch;
        state.wbn = state.wch ^ state.wbn;
        // waV = wbn ^ (wch & ~wl) with wch = wbn & ~wbE. Example: wbn=1, wbE=0, wl=0 gives wch=1
        // and waV = 1 ^ 1 = 0.
        state.wch = state.wbn & ~state.wbE;
        state.waV = state.wch & ~state.wl;
        state.waV = state.wbn ^ state.waV;

        state.wbh = state.wcf | state.waV;
        state.wbh = state.wbn ^ state.wbh;
        state.wbh = state.wP | state.wbh;
        // wae and wa both become wch & ~wcf here; wae is read below in the wcA chain, and wa later
        // takes in wr.
        state.wae = state.wch & ~state.wcf;
        state.wa = state.wch & ~state.wcf;
        // wcc = wb ^ (wbn & ~wcc), then wb = wbz & wcc; the wbz used here is the value updated
        // earlier in this method.
        state.wcc = state.wbn & ~state.wcc;
        state.wcc = state.wb ^ state.wcc;
        state.wb = state.wbz & state.wcc;
        state.wau = state.wbn | state.wap;
        state.wau = state.wau & ~state.wbz;
        state.wau = state.wcc ^ state.wau;
        state.wcc = state.wbE & ~state.wbn;
        state.wca = state.wcc & ~state.wl;
        state.wcw = state.wca & ~state.wcf;
        state.wca = state.wcf | state.wca;
        state.wbA = state.wbn | state.wbA;
        state.wbA = state.wam ^ state.wbA;
        state.wb = state.wbA ^ state.wb;
        state.wbA = state.wbE | state.wbn;
        state.wcg = state.wl | state.wbA;
        state.wbx = state.wcf | state.wbA;
        state.wbx = state.wbA ^ state.wbx;
        state.waa = state.wbA & ~state.wl;
        state.waa = state.wbE ^ state.waa;
        state.wa = state.waa ^ state.wa;
        state.wa = state.wP | state.wa;
        state.waa = state.wbA & ~state.wl;
        state.wbR = state.wbA & ~state.wl;
        state.waQ = state.wbA & ~state.wbn;
        state.wck = state.wl | state.waQ;
        state.wck = state.wch ^ state.wck;
        state.wr = state.wbA & ~state.wl;
        state.wr = state.wcf | state.wr;

        state.wcm = state.wbn & state.wcm;
        state.wcm = state.wbz & ~state.wcm;
        state.waf = state.wbE & state.wbn;
        state.wcD = state.waf & ~state.wl;
        state.wcD = state.wbn ^ state.wcD;
        state.wW = state.wcf | state.wcD;
        state.wcD = state.wcD & state.wcf;
        state.wcD = state.wbn ^ state.wcD;
        state.wcD = state.wP | state.wcD;
        state.waS = state.wbn & ~state.waf;
        state.wbH = state.wl | state.waS;
        state.wbH = state.wbA ^ state.wbH;
        state.wca = state.wbH ^ state.wca;
        state.wbh = state.wca ^ state.wbh;
        state.wbR = state.waS ^ state.wbR;
        state.wav = state.wbR ^ state.wav;
        state.wav = state.wav & ~state.wP;
        state.wav = state.wbx ^ state.wav;
        state.wav = state.wbi & ~state.wav;
        state.wcw = state.waf ^ state.wcw;
        state.wbx = state.waf & ~state.wl;
        state.wbx = state.wcc ^ state.wbx;
        state.wcc = state.wl | state.wbn;
        state.wcc = state.wbA ^ state.wcc;
        state.wcc = state.wcf & ~state.wcc;
        state.wcc = state.wbn ^ state.wcc;
        state.wcc = state.wcc & ~state.wP;
        // waw = wb ^ (wcf | (wcu ^ (wbz & (waU ^ (wbn & waw))))) reads wcu and waU before both are
        // reassigned just below; the result is folded into wQ again, and later wQ masks use this
        // new value.
        state.wg = state.wg & ~state.wbn;
        state.waw = state.wbn & state.waw;
        state.waw = state.waU ^ state.waw;
        state.waw = state.wbz & state.waw;
        state.waw = state.wcu ^ state.waw;
        state.waw = state.wcf | state.waw;
        state.waw = state.wb ^ state.waw;
        state.wQ = state.waw ^ state.wQ;
        state.waw = state.wQ & ~state.wcE;
        state.waw = state.wY ^ state.waw;
        state.waw = state.wbu | state.waw;
        state.wb = state.wQ & ~state.wcy;

        // wcu = wbE ^ wbn feeds waU, wW, wcD, wcg, wr, wa and wav in turn before the fold into wo.
        state.wcu = state.wbE ^ state.wbn;
        state.waU = state.wcu & ~state.wl;
        state.waU = state.waf ^ state.waU;
        state.wW = state.waU ^ state.wW;
        state.wcD = state.wW ^ state.wcD;
        state.wcg = state.wcu ^ state.wcg;
        state.wr = state.wcg ^ state.wr;
        state.wa = state.wr ^ state.wa;
        state.wav = state.wa ^ state.wav;
        state.wo = state.wav ^ state.wo;
        // wcF ^ (wo & wcF) reduces to wcF & ~wo, and wcF ^ (wo & ~wcF) for wW reduces to wcF | wo.
        // Example: wo=1, wcF=1 gives wav=0 and wW=1. waS and wbR start from the same wo & ~wcF
        // term.
        state.wav = state.wo & state.wcF;
        state.wav = state.wcF ^ state.wav;
        state.wa = state.waA ^ state.wo;
        state.wr = state.wo & state.wcF;
        state.wr = state.ww ^ state.wr;
        state.wcg = state.wo & state.wbL;
        state.wW = state.wo & ~state.wcF;
        state.wW = state.wcF ^ state.wW;
        state.waU = state.wo & state.ww;
        state.waU = state.wbL ^ state.waU;
        state.waf = state.wo & state.wcA;
        state.waf = state.wd ^ state.waf;
        state.wd = state.wo & state.wd;
        state.wd = state.wba ^ state.wd;
        state.wbA = state.wo & ~state.wB;
        state.wbA = state.wbL ^ state.wbA;
        state.wbR = state.wo & ~state.wcF;
        state.wbR = state.ww ^ state.wbR;
        state.waS = state.wo & ~state.wcF;
        state.waS = state.wcA ^ state.waS;
        // wB ^ (wo & wB) reduces to wB & ~wo. wba is read into wbH before wba is reassigned as wcA
        // ^ (wo & wcF).
        state.wca = state.wo & state.wB;
        state.wca = state.wB ^ state.wca;
        state.wbH = state.wo & ~state.waA;
        state.wbH = state.wba ^ state.wbH;
        state.wba = state.wo & state.wcF;
        state.wba = state.wcA ^ state.wba;

        state.wcA = state.wcu & ~state.wl;
        state.wcA = state.wch ^ state.wcA;
        state.wae = state.wcA ^ state.wae;
        state.wae = state.wae & ~state.wP;
        state.wae = state.wbi & ~state.wae;

        state.wcA = state.wcf | state.wcu;
        state.wcA = state.waV ^ state.wcA;
        state.wcA = state.wcA & ~state.wP;
        state.wcA = state.wcw ^ state.wcA;
        state.wcA = state.wbi & state.wcA;
        state.wcA = state.wbh ^ state.wcA;
        state.wbb = state.wcA ^ state.wbb;
        state.waa = state.wcu ^ state.waa;
        state.waa = state.wcf | state.waa;
        state.waa = state.wck ^ state.waa;
        state.wcc = state.waa ^ state.wcc;
        state.wae = state.wcc ^ state.wae;
        state.wK = state.wae ^ state.wK;
        state.wcq = state.wcq & ~state.wbn;
        state.waP = state.wbn & state.waP;
        state.waP = state.wbz & state.waP;
        state.wbp = state.wbn & ~state.wbp;
        state.wbp = state.wcv ^ state.wbp;
        state.wbp = state.wbz & state.wbp;
        state.wbp = state.wg ^ state.wbp;
        state.wbp = state.wcf | state.wbp;
        // wcr = wau ^ (wcf | (wcq ^ (wbz & (waT ^ (wbn & wcr))))) is folded into wM; wcq was
        // cleared where wbn is 1 just above.
        state.wcr = state.wbn & state.wcr;
        state.wcr = state.waT ^ state.wcr;
        state.wcr = state.wbz & state.wcr;
        state.wcr = state.wcq ^ state.wcr;
        state.wcr = state.wcf | state.wcr;
        state.wcr = state.wau ^ state.wcr;
        state.wM = state.wcr ^ state.wM;
        // wcr is reused as wP | (wbx ^ (wcf | wbn)), then becomes wcD ^ (wbi & ~(wai ^ wcr)) and
        // is folded into way.
        state.wcr = state.wcf | state.wbn;
        state.wcr = state.wbx ^ state.wcr;
        state.wcr = state.wP | state.wcr;
        state.wcs = state.wbn & ~state.wcs;
        state.wcs = state.wai ^ state.wcs;
        state.wai = state.wl | state.wbn;
        state.wai = state.wcf | state.wai;
        state.wai = state.waQ ^ state.wai;
        state.wcr = state.wai ^ state.wcr;
        state.wcr = state.wbi & ~state.wcr;
        state.wcr = state.wcD ^ state.wcr;
        state.way = state.wcr ^ state.way;
        // wcD and the intermediate wcr both equal wcd | wG | way, so the final wcr is way ^ (wcd |
        // wG | way), which is (wcd | wG) & ~way.
        state.wcr = state.wG | state.way;
        state.wcD = state.wcd | state.wcr;
        state.wcr = state.wcd | state.wcr;
        state.wcr = state.way ^ state.wcr;
        state.wai = state.way ^ state.wG;
        state.waQ = state.wcd | state.wai;
        state.wbx = state.wai & ~state.wcd;
        state.wau = state.wai ^ state.wcd;
        state.wcq = state.wG & ~state.way;
        state.waT = state.wG & ~state.wcq;
        state.waT = state.wcd | state.waT;
        state.waT = state.wcq ^ state.waT;
        state.wcB = state.wcq ^ state.wcB;
        state.wbx = state.wcq ^ state.wbx;
        state.wg = state.way & state.wG;
        state.wg = state.wg ^ state.wcd;
        state.wcv = state.way & ~state.wG;
        state.wae = state.wG | state.wcv;
        state.waQ = state.wae ^ state.waQ;
        state.wae = state.wae & ~state.wcd;
        state.wae = state.way ^ state.wae;
        state.wcc = state.wcd | state.wcv;
        state.wcc = state.wai ^ state.wcc;
        state.wai = state.wcv & ~state.wcd;
        state.wag = state.wcv ^ state.wag;
        // wcp = wcs ^ (wbz & ~(wbY ^ (wbn & ~wcp))) passes through wbp into wy; the block that
        // follows masks many fields by the new wy and by waI.
        state.wcp = state.wbn & ~state.wcp;
        state.wcp = state.wbY ^ state.wcp;
        state.wcp = state.wbz & ~state.wcp;
        state.wcp = state.wcs ^ state.wcp;
        state.wbp = state.wcp ^ state.wbp;
        state.wy = state.wbp ^ state.wy;
        state.wcr = state.wcr & ~state.wy;
        state.wcr = state.wau ^ state.wcr;
        state.wbp = state.wbB & state.wy;
        state.wbp = state.waF ^ state.wbp;
        state.wbp = state.waI & ~state.wbp;
        state.wae = state.wy | state.wae;
        state.waD = state.wy & ~state.waD;
        state.waD = state.waQ ^ state.waD;
        state.wbB = state.wbB & state.wy;
        state.wbB = state.wcD ^ state.wbB;
        state.wbp = state.wbB ^ state.wbp;
        state.wbB = state.wcq & ~state.wy;
        state.wbB = state.wcq ^ state.wbB;
        state.wbB = state.waI & ~state.wbB;
        state.wbB = state.waD ^ state.wbB;
        state.wcc = state.wy & ~state.wcc;
        state.wcc = state.wau ^ state.wcc;
        state.waF = state.wy & ~state.waF;
        state.waF = state.wbx ^ state.waF;
        state.waF = state.waI & ~state.waF;
        state.waF = state.wae ^ state.waF;
        state.wcq = state.wy & ~state.wcq;
        state.wcq = state.way ^ state.wcq;
        state.wcq = state.waI & ~state.wcq;
        state.wcq = state.wcr ^ state.wcq;
        state.waT = state.waT ^ state.wy;
        state.wcr = state.wy & ~state.wg;
        state.wcr = state.way ^ state.wcr;
        state.wcr = state.wcr & state.waI;
        state.wcr = state.waT ^ state.wcr;
        state.wg = state.wy | state.wg;
        state.wg = state.wau ^ state.wg;
        state.wg = state.waI & ~state.wg;
        state.wau = state.wG | state.wy;
        state.wag = state.wag & state.wy;
        state.wag = state.wcB ^ state.wag;
        state.wag = state.waI & ~state.wag;
        state.wag = state.wcc ^ state.wag;
        state.wcc = state.wy & ~state.wG;
        state.wai = state.wai & state.wy;
        state.wai = state.wG ^ state.wai;
        state.wg = state.wai ^ state.wg;
        state.wai = state.wy & ~state.wG;
        // wct = wbG ^ (wbn & wct) and wcm = wam ^ wcm feed waP, which finally takes in wS; wS
        // still holds the value set before the wbC block, since it is next written further below.
        state.wct = state.wbn & state.wct;
        state.wct = state.wbG ^ state.wct;
        state.waP = state.wct ^ state.waP;
        state.waP = state.waP & ~state.wcf;
        state.wam = state.wbn & ~state.wam;
        state.wam = state.wcl ^ state.wam;
        state.wcm = state.wam ^ state.wcm;
        state.waP = state.wcm ^ state.waP;
        state.waP = state.waP ^ state.wS;
        // wbs = waY ^ (wS & ~wbs), with waY still wS ^ wbC; the result passes through wbk, wat and
        // waR into wbl.
        state.wbs = state.wS & ~state.wbs;
        state.wbs = state.waY ^ state.wbs;
        state.wbk = state.wbs ^ state.wbk;
        state.wat = state.wbk ^ state.wat;
        state.waR = state.wat ^ state.waR;
        state.wbl = state.waR ^ state.wbl;
        // The next block rebuilds fields from the new wbl with wj, wbE and wal. waW still holds wj
        // ^ wbE here, so waR ends as waW ^ (wal & wbE & ~(wj | wbl)).
        state.waR = state.wj & ~state.wbl;
        state.wat = state.wbE & state.waR;
        state.wbk = state.wbl & state.wj;
        state.waY = state.wbE & state.wbk;
        state.waY = state.waR ^ state.waY;
        state.waY = state.wal | state.waY;
        state.waR = state.wj | state.wbl;
        state.waR = state.wbE & ~state.waR;
        state.waR = state.waR & state.wal;
        state.waR = state.waW ^ state.waR;
        // waW = wbl & ~wj, so wS = wal & (waW ^ (wbE & waW)) reduces to wal & wbl & ~wj & ~wbE.
        state.waW = state.wbl & ~state.wj;
        state.wS = state.wbE & state.waW;
        state.wS = state.waW ^ state.wS;
        state.wS = state.wS & state.wal;
        state.wat = state.waW ^ state.wat;
        state.wcm = state.wal | state.wat;
        state.wat = state.wat & state.wal;
        // wj | waW reduces to wj | wbl. wbM here still holds wj & ~wbE from before.
        state.waW = state.wj | state.waW;
        state.wam = state.wbE & state.waW;
        state.wam = state.wbk ^ state.wam;
        state.wat = state.wam ^ state.wat;
        state.waW = state.waW ^ state.wbE;
        state.waW = state.wal & state.waW;
        state.waW = state.wbM ^ state.waW;
        state.waW = state.waL & ~state.waW;
        // wbS still holds wbE & ~wj, and wbO still holds wbS & wal, from the wj group earlier.
        state.wbM = state.wbl & ~state.wal;
        state.wbM = state.wbS ^ state.wbM;
        state.wbM = state.waL & ~state.wbM;
        state.wbM = state.wat ^ state.wbM;
        state.wbM = state.wbM & ~state.wbi;
        state.wat = state.wbl ^ state.wj;
        state.wbO = state.wat ^ state.wbO;
        state.wbO = state.waL & state.wbO;
        state.wbO = state.waR ^ state.wbO;

        // wbS and the new waR both become wal | (wj ^ (wbE & ~wat)).
        state.waR = state.wbE & ~state.wat;
        state.waR = state.wj ^ state.waR;
        state.wbS = state.wal | state.waR;
        state.waR = state.wal | state.waR;
        state.wam = state.wbE & ~state.wat;
        state.wam = state.wbl ^ state.wam;
        state.waR = state.wam ^ state.waR;
        state.waR = state.waL & ~state.waR;
        state.waR = state.wcm ^ state.waR;
        state.waR = state.waR & ~state.wbi;
        state.wcm = state.wbE & ~state.wat;
        state.wcm = state.wal | state.wcm;
        state.wbk = state.wbE & ~state.wbl;
        state.wbk = state.wat ^ state.wbk;
        state.wbk = state.wbk ^ state.wal;
        // wbI still holds wbE & ~wj here; it is XORed with wbl and passes through waY, wt and waR
        // into wE. wr is then cleared where the new wE is 1.
        state.wbI = state.wbl ^ state.wbI;
        state.waY = state.wbI ^ state.waY;
        state.wt = state.waY ^ state.wt;
        state.waR = state.wt ^ state.waR;
        state.wE = state.waR ^ state.wE;
        state.wr = state.wr & ~state.wE;
        state.waR = state.waL & state.wbI;
        state.waR = state.wbk ^ state.waR;
        state.wbM = state.waR ^ state.wbM;
        // wO is updated, and the following group rebuilds fields from wO, wy and wG.
        state.wO = state.wbM ^ state.wO;
        state.wbM = state.wO ^ state.wy;
        state.waR = state.wG | state.wO;
        state.waR = state.wbM ^ state.waR;
        // wt and waY both become wO & ~wy & ~wG, and wcl = wy | wbk reduces to wy | wO.
        state.wbk = state.wO & ~state.wy;
        state.wt = state.wbk & ~state.wG;
        state.waY = state.wbk & ~state.wG;
        state.wcl = state.wy | state.wbk;

        state.wct = state.wcl & ~state.wG;
        state.wbG = state.wcl & ~state.wG;
        state.wbG = state.wy ^ state.wbG;
        state.wai = state.wbk ^ state.wai;
        state.wcB = state.wbk & ~state.wG;
        state.wcB = state.wy ^ state.wcB;
        state.waT = state.wO | state.wy;
        state.wau = state.waT ^ state.wau;
        state.waT = state.wO & ~state.wG;

        state.wae = state.wy & ~state.wO;
        state.waY = state.wae ^ state.waY;
        state.wbx = state.wy & ~state.wae;
        state.wct = state.wbx ^ state.wct;
        state.waD = state.wG | state.wbx;
        state.waD = state.wae ^ state.waD;
        state.wcD = state.wae & ~state.wG;
        state.wcD = state.wcl ^ state.wcD;
        state.wcl = state.wae ^ state.wG;
        // waQ = wO ^ (wO & ~wG) reduces to wO & wG. With wbx equal to wy & wO, wcp = wbx ^ (wO &
        // wy & ~wG) reduces to wO & wy & wG.
        state.waQ = state.wO & ~state.wG;
        state.waQ = state.wO ^ state.waQ;
        state.wcp = state.wO & state.wy;
        state.wcp = state.wcp & ~state.wG;
        state.wcp = state.wbx ^ state.wcp;
        // wbS ends as wbO ^ (wbi | ((wbI ^ wcm) ^ (waL & (wbI ^ wbS)))) and is folded into wm.
        state.wbS = state.wbI ^ state.wbS;
        state.wbS = state.waL & state.wbS;
        state.wcm = state.wbI ^ state.wcm;
        state.wbS = state.wcm ^ state.wbS;
        state.wbS = state.wbS | state.wbi;
        state.wbS = state.wbO ^ state.wbS;
        state.wm = state.wbS ^ state.wm;
        // wbS is reused as wat ^ (wbE & wbl) and carried through wat, waW and a second wbS chain
        // into wA.
        state.wbS = state.wbE & state.wbl;
        state.wbS = state.wat ^ state.wbS;
        state.wat = state.wal & state.wbS;
        state.wat = state.wbI ^ state.wat;
        state.waW = state.wat ^ state.waW;
        state.wbS = state.wal & ~state.wbS;
        state.wbS = state.wam ^ state.wbS;
        state.wbS = state.waL & state.wbS;
        state.wbS = state.wS ^ state.wbS;
        state.wbS = state.wbi | state.wbS;
        state.wbS = state.waW ^ state.wbS;
        state.wA = state.wbS ^ state.wA;
        // we ^ (wA & we) reduces to we & ~wA, so wbS becomes wQ & ~(we & ~wA).
        state.wbS = state.wA & state.we;
        state.wbS = state.we ^ state.wbS;
        state.wbS = state.wQ & ~state.wbS;
        // wcy equals wY & ~we, so waW = we ^ (wA & wcy) reduces to we | (wA & wY); wS and waW then
        // both become wQ & ~(we | (wA & wY)).
        state.waW = state.wA & state.wcy;
        state.waW = state.we ^ state.waW;
        state.wS = state.wQ & ~state.waW;
        state.waW = state.wQ & ~state.waW;
        state.wam = state.we ^ state.wA;
        state.wam = state.wQ & ~state.wam;
        state.wat = state.wA & state.wbJ;
        state.wat = state.wbJ ^ state.wat;
        state.wbI = state.wQ & ~state.wA;
        state.wbO = state.wA & state.we;
        state.wbO = state.wcE ^ state.wbO;
        state.wbO = state.wQ & ~state.wbO;
        state.wcm = state.wA & ~state.wcy;
        state.wcm = state.wcz ^ state.wcm;
        state.wbI = state.wcm ^ state.wbI;
        state.wbS = state.wcm ^ state.wbS;
        state.wbS = state.wbS & ~state.wbu;
        state.wcm = state.wA & ~state.we;
        state.wcm = state.wcz ^ state.wcm;
        state.wcm = state.wQ & state.wcm;
        state.wbx = state.wA & state.wcz;
        state.wbx = state.wcz ^ state.wbx;
        state.wcs = state.wA & ~state.wcz;
        state.wcs = state.wY ^ state.wcs;
        state.wam = state.wcs ^ state.wam;
        state.wam = state.wam & ~state.wbu;
        // waq still holds we | wY here, so its chain is wbI ^ (wbu | (wA & ~(we | wY) & ~wQ)).
        state.waq = state.wA & ~state.waq;
        state.waq = state.waq & ~state.wQ;
        state.waq = state.wbu | state.waq;
        state.waq = state.wbI ^ state.waq;
        state.wbI = state.wA & state.wY;
        state.wbI = state.wcE ^ state.wbI;
        state.wbI = state.wQ & ~state.wbI;
        state.wcs = state.wA & state.we;
        state.wcs = state.wQ & ~state.wcs;
        state.wcs = state.wat ^ state.wcs;
        state.wcs = state.wcs & ~state.wbu;
        // wcz still holds we & ~wY; wcv = we ^ (wA & ~wcz) is XORed into wb, which held wQ & ~wcy,
        // and the result is folded into waw.
        state.wcv = state.wA & ~state.wcz;
        state.wcv = state.we ^ state.wcv;
        state.wb = state.wcv ^ state.wb;
        state.waw = state.wb ^ state.waw;
    }
}
