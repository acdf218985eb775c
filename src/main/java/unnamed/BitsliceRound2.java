/*
 * Evaluates one fixed, straight-line boolean circuit over the integer words of a shared
 * BitsliceState, so each bit position of each word is computed independently of the others. The
 * transform keeps the state reference it receives at construction and, on each transform call,
 * rewrites fields of that object in place; it returns nothing and reads neither argument. Many
 * fields play several roles in turn: input, then scratch, then an output folded in with XOR. That
 * makes the exact order of assignments part of the result. The caller must fill the state before
 * transform and read the outputs from it afterwards.
 */
package unnamed;

/**
 * Satisfies BlockTransform only in shape: the key and block arrays are ignored and all data moves
 * through the state object. Repeated calls on one instance therefore give different results as the
 * state evolves.
 */
final class BitsliceRound2 implements BlockTransform {
  /**
   * Held by reference, as assigned in the constructor, so the caller and this transform work on
   * the same words. Calls that overlap on one state object would interleave their writes, so calls
   * on a single state must not run concurrently.
   */
  private final BitsliceState state;

  BitsliceRound2(BitsliceState state) {
    // There is no null check here; a null state is accepted and fails with a NullPointerException
    // only at the first field access inside transform.
    this.state = state;
  }

  // Bitsliced boolean circuit over the shared state words; the arguments are not used.
  @Override
  public final void transform(byte[] key, byte[] block) {
    state.ap = state.ap & ~state.I;
    state.ap = state.bJ ^ state.ap;
    state.ap = state.bb | state.ap;
    state.ap = state.ar ^ state.ap;
    // The ap chain ends here: its value is folded into am, and am is folded into T. T accumulates
    // with XOR rather than being overwritten, so its prior content still counts.
    state.am = state.ap ^ state.am;
    state.T = state.am ^ state.T;
    state.bk = state.c | state.bk;
    state.bk = state.aQ ^ state.bk;
    state.bk = state.bk | state.I;
    state.bk = state.bW ^ state.bk;
    state.aS = state.bk ^ state.aS;
    state.aS = state.k & state.aS;
    state.aS = state.bL ^ state.aS;
    state.R = state.aS ^ state.R;
    state.aA = state.bm ^ state.aA;
    // E receives a new value here. Every read of E from this point until its second XOR update
    // further down sees this value.
    state.E = state.aA ^ state.E;
    // aA is reused as scratch. Its previous value was consumed by the XOR into E just above, so
    // nothing later needs it.
    state.aA = state.E & state.a;
    state.bm = state.ak & ~state.aA;
    state.aS = state.ak & state.aA;
    state.bL = state.ak & state.aA;
    // bL starts as ak & aA and is then inverted under ac. For example, with ak = 1, aA = 1 and ac
    // = 1 the result is 0, and with aA = 0 it is 1.
    state.bL = state.ac & ~state.bL;
    state.bk = state.ac & state.aA;
    // bW = a & ~aA is read by the next several assignments. It is overwritten only at the end of
    // the group, so that final assignment must stay after every read of it.
    state.bW = state.a & ~state.aA;
    state.aQ = state.ak & ~state.bW;
    state.am = state.ak & ~state.bW;
    state.am = state.E ^ state.am;
    state.ap = state.ak & ~state.bW;
    state.ap = state.aA ^ state.ap;
    state.ap = state.ap | state.ac;
    // Replaces bW after its last use above. The new value is picked up again further down through
    // the XOR with bX.
    state.bW = state.ak & ~state.bW;
    state.ar = state.E | state.ce;
    state.ar = state.ch ^ state.ar;
    state.ar = state.ar ^ state.M;
    state.bJ = state.be & ~state.E;
    state.bJ = state.bJ & state.M;
    state.bJ = state.ch ^ state.bJ;
    state.bJ = state.bJ & ~state.g;
    // bJ reads ar here, before ar is rebuilt from scratch on the next line, so these two lines
    // cannot be swapped.
    state.bJ = state.ar ^ state.bJ;
    // This new ar is completed only much further down, when bk is XORed into it.
    state.ar = state.ce & ~state.E;
    state.ar = state.ah ^ state.ar;
    state.ar = state.ar & state.M;
    // E | a, E & ~a, a & ~E and E ^ a are all derived from the same two words below. With E = 1100
    // and a = 1010 they are 1110, 0100, 0010 and 0110; the last value is the OR of the middle two.
    state.aT = state.E | state.a;
    state.aJ = state.ak & ~state.aT;
    state.aJ = state.aT ^ state.aJ;
    state.aJ = state.ac & ~state.aJ;
    state.bh = state.ak & state.aT;
    state.bh = state.E ^ state.bh;
    state.bk = state.bh ^ state.bk;
    state.bk = state.M | state.bk;
    state.bh = state.ac & state.bh;
    state.cg = state.aT | state.ac;
    state.bm = state.aT ^ state.bm;
    // aT is overwritten here after its reads as E | a, and it is overwritten again with E ^ a
    // further down. Any step placed between these writes must say which of the two values it
    // expects.
    state.aT = state.bm ^ state.ac;
    // s holds E & ~a, the bits set only in E. It is consumed and then reused in several forms (XOR
    // with ak, masked by ac) before being rebuilt.
    state.s = state.E & ~state.a;
    state.bW = state.s ^ state.bW;
    state.bW = state.bW & ~state.ac;
    state.bW = state.bX ^ state.bW;
    state.bA = state.s ^ state.ak;
    state.bh = state.bA ^ state.bh;
    state.bA = state.s & ~state.ac;
    state.bA = state.bm ^ state.bA;
    state.bA = state.M | state.bA;
    state.aS = state.s ^ state.aS;
    state.bm = state.ak & state.s;
    state.bm = state.aA ^ state.bm;
    state.bm = state.ac & ~state.bm;
    state.bm = state.aS ^ state.bm;
    state.bm = state.bm & ~state.M;
    state.bm = state.aT ^ state.bm;
    state.s = state.ak & state.s;
    // aT now becomes E ^ a. This equals the OR of s as first set above (E & ~a) and bR set below
    // (a & ~E).
    state.aT = state.E ^ state.a;
    state.s = state.aT ^ state.s;
    state.ap = state.s ^ state.ap;
    state.ap = state.ap & ~state.M;
    state.aS = state.ak & state.aT;
    state.aS = state.aA ^ state.aS;
    state.aV = state.ak & ~state.aT;
    state.aV = state.aA ^ state.aV;
    state.aA = state.ai & ~state.E;
    state.aA = state.ai ^ state.aA;
    state.aA = state.aA & state.M;
    state.aA = state.E ^ state.aA;
    state.aA = state.aA & ~state.g;
    state.aA = state.E ^ state.aA;
    // The aA chain above ends here masked by o. It is held until the aQ result is XORed into it
    // before D is updated.
    state.aA = state.o & ~state.aA;
    // bR = a & ~E is read by the next group in three derived forms, including ak & bR, which is
    // computed more than once because the first copy, bO, is altered in between.
    state.bR = state.a & ~state.E;
    state.bO = state.ak & state.bR;
    state.ao = state.ac & ~state.bO;
    state.ao = state.am ^ state.ao;
    state.ao = state.M | state.ao;
    state.ao = state.bh ^ state.ao;
    state.bO = state.ac & state.bO;
    state.bO = state.aV ^ state.bO;
    state.aV = state.ak & state.bR;
    state.aV = state.aT ^ state.aV;
    state.bL = state.aV ^ state.bL;
    state.bL = state.M | state.bL;
    state.aV = state.ak & state.bR;
    state.aV = state.bR ^ state.aV;
    state.aV = state.ac & state.aV;
    state.aV = state.s ^ state.aV;
    state.bA = state.aV ^ state.bA;
    state.bA = state.U & state.bA;
    state.bA = state.ao ^ state.bA;
    // br is updated with XOR, so its prior content remains part of the result. The three lines
    // that follow read the new br.
    state.br = state.bA ^ state.br;
    state.cf = state.br | state.cf;
    state.ay = state.ay & ~state.br;
    state.bA = state.br | state.cb;
    state.ao = state.ac & state.bR;
    state.ao = state.bX ^ state.ao;
    state.ao = state.ao & ~state.M;
    state.ao = state.bO ^ state.ao;
    state.ao = state.U & ~state.ao;
    state.ao = state.bm ^ state.ao;
    // j is updated here and then drives a block of steps that combine j, bE, bl and aL. Those
    // steps must see this new j, so they cannot move above this line.
    state.j = state.ao ^ state.j;
    state.ao = state.j & state.bE;
    state.bm = state.ao & ~state.bl;
    state.bO = state.ao & ~state.bl;
    state.bH = state.ao ^ state.bH;
    // ao is reused as j & ~bE after its earlier value has been consumed by bm, bO and bH just
    // above.
    state.ao = state.j & ~state.bE;
    state.bX = state.ao & ~state.bl;
    state.bX = state.ao ^ state.bX;
    state.aV = state.ao ^ state.bl;
    state.s = state.aL & ~state.aV;
    state.aT = state.aL & state.aV;
    state.aT = state.bH ^ state.aT;
    state.ao = state.ao & state.aL;
    state.ao = state.bX ^ state.ao;
    // bX now holds bE ^ j. It is read twice before being replaced with the OR form further down.
    state.bX = state.bE ^ state.j;
    state.bH = state.bX & ~state.aL;
    state.bV = state.bX ^ state.bV;
    state.bh = state.aL & state.bV;
    state.am = state.aL & ~state.bV;
    state.am = state.j ^ state.am;
    state.aw = state.bE | state.j;
    // aw = bE | j, so aw & ~j reduces to bE & ~j. With bE = 1100 and j = 1010, aw is 1110 and bu
    // is 0100.
    state.bu = state.aw & ~state.j;
    state.bN = state.aL | state.bu;
    state.bN = state.aV ^ state.bN;
    state.ci = state.bu ^ state.ci;
    state.bu = state.ci & state.aL;
    state.bu = state.j ^ state.bu;
    state.ci = state.ci & state.aL;
    state.bm = state.aw ^ state.bm;
    state.ci = state.bm ^ state.ci;
    state.aI = state.aw ^ state.aI;
    state.aI = state.aI & ~state.aL;
    state.bm = state.j & ~state.bl;
    state.bm = state.bE ^ state.bm;
    state.bm = state.bm & ~state.aL;
    state.bm = state.bV ^ state.bm;
    // bE & ~j is computed again into bV because the equal value in bu has already been overwritten
    // by then.
    state.bV = state.bE & ~state.j;
    state.bO = state.bV ^ state.bO;
    state.s = state.bO ^ state.s;
    state.bO = state.bV & ~state.bl;
    state.bO = state.aw ^ state.bO;
    state.bh = state.bO ^ state.bh;
    state.bH = state.bO ^ state.bH;
    state.bV = state.bV & ~state.bl;
    state.bV = state.j ^ state.bV;
    state.cc = state.bV ^ state.cc;
    // bV is rebuilt after its previous value was folded into cc, so the XOR into cc must stay
    // above this line.
    state.bV = state.j ^ state.bl;
    state.bV = state.aL | state.bV;
    state.bV = state.bX ^ state.bV;
    state.aQ = state.bR ^ state.aQ;
    state.aQ = state.ac & state.aQ;
    state.aQ = state.aS ^ state.aQ;
    state.ap = state.aQ ^ state.ap;
    // aQ starts over here from bw and E. Its earlier value has already been folded into ap.
    state.aQ = state.bw ^ state.E;
    state.aQ = state.aQ & ~state.M;
    state.aQ = state.bw ^ state.aQ;
    state.aQ = state.g | state.aQ;
    state.bw = state.ai & ~state.E;
    state.an = state.bw ^ state.an;
    state.an = state.g | state.an;
    state.aS = state.bw & state.M;
    state.aS = state.ch ^ state.aS;
    state.aS = state.g | state.aS;
    state.aS = state.bw ^ state.aS;
    state.aS = state.o & state.aS;
    state.aS = state.bJ ^ state.aS;
    // H is read here with its incoming value. H is reassigned from m much further down, so this
    // XOR must stay before that point.
    state.aS = state.aS ^ state.H;
    state.ci = state.ci & ~state.aS;
    state.ci = state.bH ^ state.ci;
    // The block that follows derives many words from aS, P, af and d. bH changes meaning partway:
    // first aS & ~P, then P | aS.
    state.bH = state.aS & ~state.P;
    state.bJ = state.af & state.bH;
    state.bH = state.bH ^ state.af;
    state.n = state.bH ^ state.n;
    state.cc = state.cc | state.aS;
    // bH is reassigned as P | aS. Every read of bH from here on sees the OR form, while bJ and n
    // above kept the AND-NOT form.
    state.bH = state.P | state.aS;
    state.bw = state.af & ~state.bH;
    state.bw = state.aS ^ state.bw;
    state.bw = state.bw & state.d;
    state.ch = state.af & state.bH;
    state.bR = state.af & ~state.bH;
    state.bX = state.d & ~state.bR;
    state.bX = state.by ^ state.bX;
    state.by = state.bH & ~state.aS;
    state.bO = state.bH ^ state.af;
    state.aw = state.d | state.bO;
    state.bB = state.bH ^ state.bB;
    state.bw = state.bB ^ state.bw;
    state.bB = state.aS & state.P;
    state.aV = state.d | state.bB;
    state.aW = state.bB ^ state.af;
    state.aW = state.aW ^ state.d;
    state.bI = state.aS & ~state.bB;
    state.bJ = state.bI ^ state.bJ;
    state.au = state.bI ^ state.au;
    state.au = state.d | state.au;
    state.au = state.af ^ state.au;
    state.bU = state.bI ^ state.bU;
    state.bI = state.d & ~state.bU;
    // bc holds P ^ aS, built from the same pair as bH and bB. With P = 1100 and aS = 1010, bH (P |
    // aS) is 1110, bB (aS & P) is 1000 and bc is 0110.
    state.bc = state.P ^ state.aS;
    state.ch = state.bc ^ state.ch;
    state.ch = state.d | state.ch;
    state.bZ = state.af & state.bc;
    state.bZ = state.bB ^ state.bZ;
    state.bZ = state.bZ & ~state.d;
    state.bZ = state.bU ^ state.bZ;
    state.bU = state.af & state.bc;
    state.bU = state.by ^ state.bU;
    state.bU = state.d & ~state.bU;
    // bc is masked by af and then rebuilt through three more steps. Its P ^ aS value has already
    // been consumed into ch, bZ and bU.
    state.bc = state.af & ~state.bc;
    state.bc = state.bH ^ state.bc;
    state.bc = state.d | state.bc;
    state.bc = state.bR ^ state.bc;
    state.aB = state.aS ^ state.aB;
    state.ch = state.aB ^ state.ch;
    state.bx = state.aB ^ state.bx;
    state.bu = state.aS | state.bu;
    state.bu = state.ao ^ state.bu;
    // ao is overwritten here; its previous value has already been consumed by bu on the line
    // above.
    state.ao = state.d & ~state.aS;
    state.ao = state.bJ ^ state.ao;
    state.s = state.s & ~state.aS;
    state.s = state.aT ^ state.s;
    state.am = state.am & ~state.aS;
    state.am = state.bV ^ state.am;
    state.bV = state.af & ~state.aS;
    state.bV = state.aS ^ state.bV;
    state.bU = state.bV ^ state.bU;
    state.bV = state.d | state.bV;
    state.bh = state.bh & ~state.aS;
    state.bh = state.bm ^ state.bh;
    state.aI = state.aS | state.aI;
    state.aI = state.bN ^ state.aI;
    state.bN = state.ax & ~state.E;
    // ah is read here before being overwritten on the next line, so the reads of ah and the write
    // must keep this order.
    state.bN = state.ah ^ state.bN;
    state.ah = state.bN & state.M;
    state.at = state.bN ^ state.at;
    state.bN = state.be & ~state.E;
    state.bN = state.ce ^ state.bN;
    state.ah = state.bN ^ state.ah;
    state.ah = state.g | state.ah;
    state.ax = state.ax & ~state.E;
    state.ax = state.be ^ state.ax;
    state.ax = state.ax & state.M;
    // ce is reused as E ^ ak. Its earlier values, which acted as inputs to ar and bN, have already
    // been consumed.
    state.ce = state.E ^ state.ak;
    state.cg = state.ce ^ state.cg;
    state.bL = state.cg ^ state.bL;
    state.aJ = state.ce ^ state.aJ;
    state.bk = state.aJ ^ state.bk;
    state.bk = state.U & ~state.bk;
    state.bk = state.ap ^ state.bk;
    // l accumulates the bk chain by XOR. bk is then immediately rebuilt as E | ai for new uses.
    state.l = state.bk ^ state.l;
    state.bk = state.E | state.ai;
    state.bk = state.aO ^ state.bk;
    state.ar = state.bk ^ state.ar;
    state.ax = state.bk ^ state.ax;
    state.ah = state.ax ^ state.ah;
    state.ax = state.E | state.ai;
    state.ax = state.w ^ state.ax;
    state.ax = state.ax & ~state.M;
    state.ax = state.g | state.ax;
    state.ax = state.ar ^ state.ax;
    state.ax = state.o & ~state.ax;
    state.ar = state.E | state.be;
    state.ar = state.M & state.ar;
    state.ar = state.bN ^ state.ar;
    state.aQ = state.ar ^ state.aQ;
    state.aA = state.aQ ^ state.aA;
    // D takes its new value here. The block that follows compares D with T and with incoming words
    // such as bj, bP and bd, so it must see this value.
    state.D = state.aA ^ state.D;
    state.aA = state.T ^ state.D;
    state.aR = state.D | state.aR;
    state.aR = state.av ^ state.aR;
    state.av = state.aR & ~state.br;
    state.aR = state.br & ~state.aR;
    state.bj = state.bj & ~state.D;
    state.bj = state.bg ^ state.bj;
    state.av = state.bj ^ state.av;
    state.I = state.av ^ state.I;
    state.aR = state.bj ^ state.aR;
    state.bT = state.aR ^ state.bT;
    state.bP = state.bP & ~state.D;
    state.bP = state.aH ^ state.bP;
    state.aH = state.bP & ~state.br;
    state.bP = state.br & ~state.bP;
    state.aR = state.T & ~state.D;
    state.bj = state.aR & ~state.L;
    state.av = state.aR & ~state.L;
    state.bg = state.T & state.D;
    state.aQ = state.D & ~state.bg;
    state.ar = state.L | state.aQ;
    // (D | T) & ~D reduces to T & ~D. With D = 1100 and T = 1010, D | T is 1110 and masking with
    // ~D (0011) leaves 0010, the same value aR holds at this point.
    state.bN = state.D | state.T;
    state.bN = state.bN & ~state.D;
    state.bd = state.D | state.bd;
    state.bd = state.bq ^ state.bd;
    state.aH = state.bd ^ state.aH;
    // ak is updated here, after all of its reads above. The next reads of ak belong to later
    // calls.
    state.ak = state.aH ^ state.ak;
    state.bP = state.bd ^ state.bP;
    state.aa = state.bP ^ state.aa;
    state.bP = state.D & ~state.T;
    state.bs = state.E ^ state.bs;
    state.aq = state.bs ^ state.aq;
    state.aq = state.aq & ~state.M;
    state.aq = state.bW ^ state.aq;
    state.aq = state.U & state.aq;
    state.aq = state.bL ^ state.aq;
    // aj is updated here and then combined with p, x, F and h in the block that follows.
    state.aj = state.aq ^ state.aj;
    state.aq = state.F | state.aj;
    // bL and bW both receive p & ~aj. This is not redundant: each copy is then changed differently
    // before use. p & ~aj and p & aj are recomputed several more times below for the same reason.
    state.bL = state.p & ~state.aj;
    state.bW = state.p & ~state.aj;
    state.bs = state.p & state.aj;
    state.bs = state.F & ~state.bs;
    state.bD = state.aj ^ state.bD;
    state.bd = state.aj & ~state.x;
    state.aH = state.p & state.bd;
    // bq = aj & ~bd, where bd is aj & ~x, reduces to aj & x. With aj = 1100 and x = 1010, bd is
    // 0100 and bq is 1000.
    state.bq = state.aj & ~state.bd;
    state.bk = state.F & ~state.bq;
    state.aO = state.p & ~state.bd;
    state.aO = state.bd ^ state.aO;
    state.ap = state.aj & state.x;
    state.aJ = state.ap ^ state.p;
    state.aq = state.aJ ^ state.aq;
    state.aJ = state.aJ & state.F;
    state.ce = state.p & state.aj;
    state.cg = state.p & ~state.aj;
    state.cg = state.cg & state.F;
    state.cg = state.bK ^ state.cg;
    state.cg = state.h & ~state.cg;
    state.bK = state.p & ~state.aj;
    state.bK = state.bd ^ state.bK;
    state.bd = state.p & state.aj;
    state.bd = state.ap ^ state.bd;
    state.bm = state.bd & state.F;
    state.aT = state.bd & ~state.F;
    state.aT = state.bd ^ state.aT;
    state.aT = state.h & state.aT;
    state.aT = state.N | state.aT;
    state.bd = state.p & state.aj;
    state.bJ = state.p & ~state.aj;
    state.bJ = state.ap ^ state.bJ;
    state.bJ = state.bJ & state.F;
    state.bJ = state.bD ^ state.bJ;
    state.bJ = state.h & state.bJ;
    // bD becomes x ^ aj. Its earlier value (the XOR with aj) has already been used by bJ.
    state.bD = state.x ^ state.aj;
    state.bd = state.bD ^ state.bd;
    state.bd = state.bd & ~state.F;
    state.bd = state.bK ^ state.bd;
    state.ap = state.p & ~state.bD;
    state.ap = state.ap & state.F;
    state.bL = state.bD ^ state.bL;
    state.bm = state.bL ^ state.bm;
    state.bm = state.h & state.bm;
    state.bm = state.aq ^ state.bm;
    state.aJ = state.bD ^ state.aJ;
    state.bG = state.aJ ^ state.bG;
    state.aJ = state.aj & ~state.bg;
    // bD is replaced yet again, this time with x & ~aj. The reads of the XOR form above must stay
    // above this line.
    state.bD = state.x & ~state.aj;
    state.aq = state.F & ~state.bD;
    state.aq = state.bK ^ state.aq;
    state.aq = state.h & state.aq;
    state.bW = state.bD ^ state.bW;
    state.bK = state.F & ~state.bW;
    state.bK = state.bq ^ state.bK;
    state.aq = state.bK ^ state.aq;
    state.aq = state.aq & ~state.N;
    state.aq = state.bm ^ state.aq;
    state.Y = state.aq ^ state.Y;
    state.bW = state.F & ~state.bW;
    state.bW = state.aO ^ state.bW;
    state.cg = state.bW ^ state.cg;
    state.bW = state.bD | state.aj;
    state.ce = state.bW ^ state.ce;
    state.bs = state.ce ^ state.bs;
    state.bs = state.h & state.bs;
    state.bs = state.bk ^ state.bs;
    state.bs = state.bs | state.N;
    state.bs = state.bG ^ state.bs;
    // bs folds in C with XOR. C is also read later in the m block, where it is used only as a
    // mask.
    state.bs = state.bs ^ state.C;
    state.aH = state.bW ^ state.aH;
    state.ap = state.aH ^ state.ap;
    state.bJ = state.ap ^ state.bJ;
    state.bJ = state.bJ & ~state.N;
    state.bJ = state.cg ^ state.bJ;
    state.ac = state.bJ ^ state.ac;
    state.bJ = state.p & state.bD;
    state.bJ = state.bD ^ state.bJ;
    state.bJ = state.h & ~state.bJ;
    state.bJ = state.bd ^ state.bJ;
    state.aT = state.bJ ^ state.aT;
    state.G = state.aT ^ state.G;
    // be is read here in its incoming form combined with E. Its earlier reads as an input to bJ,
    // bN and ar come before this overwrite.
    state.be = state.be & ~state.E;
    state.be = state.ai ^ state.be;
    state.be = state.be & state.M;
    state.be = state.g | state.be;
    state.be = state.at ^ state.be;
    state.ax = state.be ^ state.ax;
    // ad is updated and immediately used to mask W and aN. These masks depend on the new ad, so
    // they must follow this line.
    state.ad = state.ax ^ state.ad;
    state.W = state.W & ~state.ad;
    state.aN = state.ad & ~state.aN;
    state.ax = state.E | state.ai;
    state.ax = state.M & ~state.ax;
    state.an = state.ax ^ state.an;
    state.an = state.o & state.an;
    state.an = state.ah ^ state.an;
    // Z accumulates the an chain. The next block combines Z with f, B and br in many forms.
    state.Z = state.an ^ state.Z;
    state.bM = state.Z ^ state.bM;
    state.an = state.f | state.Z;
    state.ah = state.B | state.an;
    state.ah = state.br | state.ah;
    state.an = state.B | state.an;
    // ax is Z & ~f here and is later overwritten as f & ~Z. Each read between the two writes
    // expects the first form.
    state.ax = state.Z & ~state.f;
    state.be = state.ax & ~state.B;
    state.at = state.ax & ~state.br;
    state.aT = state.ax ^ state.B;
    state.aT = state.aT ^ state.br;
    state.bJ = state.Z & ~state.ax;
    state.bd = state.br | state.bJ;
    state.bd = state.Z ^ state.bd;
    state.bD = state.bJ ^ state.B;
    state.bD = state.bD & ~state.br;
    state.bD = state.cb ^ state.bD;
    state.an = state.bJ ^ state.an;
    state.an = state.an & ~state.br;
    state.an = state.Z ^ state.an;
    state.bJ = state.ax & ~state.B;
    state.cb = state.B | state.ax;
    state.ay = state.cb ^ state.ay;
    state.cb = state.Z & ~state.B;
    state.cg = state.Z & state.f;
    state.ap = state.f ^ state.Z;
    state.aH = state.ap & ~state.B;
    state.aH = state.cg ^ state.aH;
    state.cf = state.aH ^ state.cf;
    state.aH = state.ap & ~state.B;
    state.aH = state.ax ^ state.aH;
    state.cb = state.ap ^ state.cb;
    state.cb = state.br | state.cb;
    // ax flips to f & ~Z, the bits set only in f. Its OR with Z, computed a few lines down, equals
    // Z | f.
    state.ax = state.f & ~state.Z;
    state.cg = state.B | state.ax;
    state.cg = state.ap ^ state.cg;
    state.cb = state.cg ^ state.cb;
    state.cg = state.B | state.ax;
    state.cg = state.f ^ state.cg;
    state.bW = state.br | state.cg;
    state.at = state.cg ^ state.at;
    // cg = ax | Z, which is f | Z, and it feeds three separate masked copies through bG. Each copy
    // is rebuilt before use because bG is overwritten between them.
    state.cg = state.ax | state.Z;
    state.bG = state.cg & ~state.B;
    state.bA = state.bG ^ state.bA;
    state.ah = state.bG ^ state.ah;
    state.bG = state.cg & ~state.B;
    state.bG = state.Z ^ state.bG;
    state.bW = state.bG ^ state.bW;
    state.bG = state.cg & ~state.B;
    state.bG = state.ap ^ state.bG;
    state.bG = state.br | state.bG;
    state.bJ = state.cg ^ state.bJ;
    state.bG = state.bJ ^ state.bG;
    state.bJ = state.ax & ~state.B;
    state.bJ = state.ap ^ state.bJ;
    state.bJ = state.br | state.bJ;
    state.bJ = state.bM ^ state.bJ;
    state.be = state.ax ^ state.be;
    state.be = state.be ^ state.br;
    // b is updated from r, and then z chains from b and H. This chain must stay above the point
    // where H and r are reassigned from m.
    this.state.b = state.r & ~state.b;
    state.z = state.b & ~state.z;
    state.z = state.H & ~state.z;
    state.aC = state.z ^ state.aC;
    state.aC = state.aC | state.al;

    state.aC = state.aZ ^ state.aC;
    // m is updated here, and almost every step down to the al update reads the new m together with
    // e, bi, bQ, K, u or C.
    state.m = state.aC ^ state.m;
    state.aC = state.m & ~state.aX;
    state.aC = state.aC & ~state.K;
    // aZ and, a few lines down, b both start as m & e. Keeping two copies lets each be folded with
    // a different word (u and as).
    state.aZ = state.m & state.e;

    state.aZ = state.u ^ state.aZ;
    state.z = state.e ^ state.m;
    // H is overwritten here. Its incoming value has already been read by the aS update and the z
    // chain above.
    state.H = state.m & ~state.bi;
    state.H = state.bi ^ state.H;
    state.H = state.H | state.K;
    state.b = state.m & state.e;
    state.b = state.as ^ state.b;
    state.as = state.m & ~state.bQ;
    state.as = state.bi ^ state.as;
    state.r = state.as | state.K;
    state.r = state.z ^ state.r;
    state.as = state.as | state.K;
    state.as = state.b ^ state.as;
    state.as = state.C | state.as;
    state.b = state.m & ~state.u;
    state.b = state.aU ^ state.b;
    state.H = state.b ^ state.H;
    state.ba = state.m & state.ba;
    state.ba = state.K | state.ba;
    state.b = state.m & ~state.e;
    state.b = state.bQ ^ state.b;
    state.ba = state.b ^ state.ba;
    state.as = state.ba ^ state.as;
    state.bz = state.m & ~state.bz;
    state.bz = state.aX ^ state.bz;
    state.aC = state.bz ^ state.aC;
    state.bz = state.m & ~state.bQ;
    state.bz = state.bz & ~state.K;
    state.bz = state.aZ ^ state.bz;
    state.bz = state.bz & ~state.C;
    state.bz = state.r ^ state.bz;
    state.bQ = state.m & state.bQ;
    state.bQ = state.bi ^ state.bQ;
    state.az = state.bQ ^ state.az;
    state.az = state.C | state.az;
    state.az = state.H ^ state.az;
    state.H = state.ag & ~state.az;
    state.H = state.as ^ state.H;
    // al takes its new value. The block that follows combines it with F, N and ad.
    state.al = state.H ^ state.al;
    state.H = state.F & ~state.al;
    state.bi = state.N & ~state.H;
    state.r = state.H ^ state.N;
    state.r = state.r & ~state.ad;
    state.aZ = state.N & state.H;
    state.aZ = state.aZ & ~state.ad;
    state.aZ = state.H ^ state.aZ;
    state.aX = state.F & ~state.H;
    state.ba = state.N & ~state.aX;
    state.ba = state.aX ^ state.ba;
    state.aX = state.N & ~state.aX;
    state.aX = state.ad | state.aX;
    state.b = state.N & ~state.H;
    // aU holds al ^ F. Within the same block aU is later reset to al & F, so the steps in between
    // depend on their order.
    state.aU = state.al ^ state.F;
    state.z = state.N & state.aU;
    state.z = state.H ^ state.z;
    state.bM = state.N & state.aU;
    state.ap = state.aU ^ state.N;
    state.ap = state.ap & ~state.ad;
    state.bi = state.aU ^ state.bi;
    state.aX = state.bi ^ state.aX;
    state.aU = state.N & ~state.aU;
    state.aU = state.H ^ state.aU;
    state.W = state.aU ^ state.W;
    state.W = state.V & ~state.W;
    state.aU = state.al & state.F;
    state.aU = state.N & state.aU;
    state.aU = state.F ^ state.aU;
    state.aU = state.ad | state.aU;
    state.H = state.N & ~state.al;
    state.aU = state.H ^ state.aU;
    state.bu = state.al & ~state.bu;
    state.bu = state.am ^ state.bu;
    state.m = state.bu ^ state.m;
    state.ci = state.ci & ~state.al;
    state.ci = state.aI ^ state.ci;
    // E is updated a second time. Every read of E from here on, including the ai and w blocks
    // below, sees this value rather than the one set near the top.
    state.E = state.ci ^ state.E;
    state.ci = state.al | state.F;
    state.bo = state.ci ^ state.bo;
    state.bu = state.ad & ~state.bo;
    state.bu = state.ba ^ state.bu;
    state.bu = state.V & ~state.bu;
    state.bo = state.ad | state.bo;
    state.am = state.ad & ~state.ci;
    state.am = state.bi ^ state.am;
    state.am = state.V & state.am;
    state.bi = state.N & state.al;
    state.bh = state.al & ~state.bh;
    state.bh = state.aI ^ state.bh;
    state.A = state.bh ^ state.A;
    state.bh = state.Y & state.A;
    state.aI = state.I ^ state.A;
    state.H = state.I & state.A;
    state.cg = state.I & ~state.A;
    state.bk = state.A | state.cg;
    state.ce = state.A & ~state.I;
    state.aO = state.A | state.I;
    state.aq = state.N & ~state.al;
    state.aq = state.al ^ state.aq;
    state.bm = state.aq & ~state.ad;
    state.cc = state.al & state.cc;
    state.cc = state.s ^ state.cc;
    // O folds in cc with XOR.
    state.O = state.cc ^ state.O;
    state.bt = state.al ^ state.bt;
    state.aN = state.bt ^ state.aN;
    state.ap = state.bt ^ state.ap;
    state.ap = state.V & state.ap;
    state.ap = state.aN ^ state.ap;
    state.aN = state.al & ~state.F;
    state.bM = state.aN ^ state.bM;
    state.r = state.bM ^ state.r;
    state.W = state.r ^ state.W;
    state.bv = state.aN ^ state.bv;
    state.bv = state.bv & ~state.ad;
    state.bv = state.z ^ state.bv;
    state.bv = state.V & state.bv;
    state.bv = state.aZ ^ state.bv;
    state.bv = state.aL | state.bv;
    state.bi = state.aN ^ state.bi;
    state.bi = state.V & ~state.bi;
    state.bi = state.aX ^ state.bi;
    state.bv = state.bi ^ state.bv;
    // i folds in the bv chain. bv is then rebuilt from N and aN for its next use.
    state.i = state.bv ^ state.i;
    state.bv = state.N & state.aN;
    state.bv = state.aN ^ state.bv;
    state.bv = state.bv & ~state.ad;
    state.bv = state.ci ^ state.bv;
    state.bu = state.bv ^ state.bu;
    state.bu = state.bu & ~state.aL;
    state.bu = state.W ^ state.bu;
    state.bu = state.bu ^ state.ag;
    state.b = state.aN ^ state.b;
    state.bm = state.b ^ state.bm;
    state.am = state.bm ^ state.am;
    state.aN = state.F | state.aN;
    state.bm = state.aN ^ state.N;
    state.bm = state.bm & ~state.ad;
    state.bm = state.aq ^ state.bm;
    state.bm = state.V & ~state.bm;
    state.bm = state.aU ^ state.bm;
    state.bm = state.aL | state.bm;
    state.bm = state.ap ^ state.bm;
    // ai is updated here. The expression ai ^ (E | ai), computed next, reduces to E & ~ai: with E
    // = 1100 and ai = 1010, E | ai is 1110 and the XOR leaves 0100.
    state.ai = state.bm ^ state.ai;
    state.bm = state.E | state.ai;
    state.bm = state.ai ^ state.bm;
    // ap, aq and W below all receive ai & ~E. Separate copies are kept because each is then folded
    // with a different word.
    state.ap = state.ai & ~state.E;
    state.aU = state.ai & ~state.bs;
    state.aq = state.ai & ~state.E;
    state.b = state.E | state.ai;
    state.W = state.ai & ~state.E;
    state.aN = state.N & state.aN;
    state.aN = state.ci ^ state.aN;
    state.bo = state.aN ^ state.bo;
    state.bo = state.V & state.bo;
    state.aN = state.ad | state.aN;
    state.aN = state.ba ^ state.aN;
    state.bo = state.aN ^ state.bo;
    state.bo = state.bo & ~state.aL;
    state.bo = state.am ^ state.bo;
    // k accumulates the bo chain. The later bit masks on k read this new value.
    state.k = state.bo ^ state.k;
    state.az = state.az & ~state.ag;
    state.az = state.as ^ state.az;
    // ab is updated and then compared against D, T, bg, aA, aQ and bP in many combinations.
    state.ab = state.az ^ state.ab;
    state.az = state.D ^ state.ab;
    state.az = state.az & ~state.L;
    state.as = state.ab & state.bg;
    state.as = state.as & ~state.L;
    state.bo = state.ab & state.bP;
    state.bo = state.aA ^ state.bo;
    state.bo = state.bo & ~state.L;
    state.am = state.ab & state.aA;
    state.am = state.aA ^ state.am;
    state.aN = state.ab & ~state.D;
    state.aN = state.aN & state.L;
    state.ba = state.ab & ~state.T;
    state.bj = state.ba ^ state.bj;
    state.bj = state.aj & state.bj;
    state.ba = state.ab & ~state.T;
    state.ba = state.aQ ^ state.ba;
    state.bo = state.ba ^ state.bo;
    state.bj = state.bo ^ state.bj;
    state.bj = state.bj | state.h;
    state.bo = state.aR ^ state.ab;
    state.bo = state.bo ^ state.L;
    state.ba = state.ab & ~state.D;
    state.ba = state.D ^ state.ba;
    state.ci = state.ba & ~state.L;
    state.ci = state.aA ^ state.ci;
    state.ba = state.L | state.ba;
    state.ba = state.ab ^ state.ba;
    state.ba = state.aj & state.ba;
    state.ba = state.ci ^ state.ba;
    state.bj = state.ba ^ state.bj;
    // c is updated here. The masks with bT, cg, aI and ce that follow use the new c.
    state.c = state.bj ^ state.c;
    state.bj = state.c & ~state.bT;
    state.ba = state.c & ~state.bT;
    state.ci = state.cg & state.c;
    state.ci = state.k | state.ci;
    state.bv = state.c & ~state.bT;
    state.bv = state.c ^ state.bv;
    state.bi = state.aI & ~state.c;
    state.aX = state.c & ~state.ce;
    state.aX = state.aX & ~state.k;
    state.aZ = state.ab & ~state.D;
    state.aZ = state.bg ^ state.aZ;
    state.av = state.aZ ^ state.av;
    state.av = state.aj & state.av;
    state.aZ = state.ab & state.bg;
    state.aZ = state.aA ^ state.aZ;
    state.z = state.ab & state.T;
    state.aN = state.z ^ state.aN;
    state.aN = state.aj & state.aN;
    state.aN = state.as ^ state.aN;
    state.aN = state.h | state.aN;
    state.z = state.L | state.z;
    state.z = state.am ^ state.z;
    state.av = state.z ^ state.av;
    state.aR = state.ab & state.aR;
    state.aR = state.D ^ state.aR;
    state.ar = state.aR ^ state.ar;
    state.ar = state.aj & ~state.ar;
    state.bP = state.bP ^ state.ab;
    state.aR = state.ab & ~state.bg;
    state.aR = state.bN ^ state.aR;
    state.aR = state.L & ~state.aR;
    state.aR = state.aZ ^ state.aR;
    state.aJ = state.aR ^ state.aJ;
    state.aN = state.aJ ^ state.aN;
    // e is updated here and combined with A and Y below.
    state.e = state.aN ^ state.e;
    state.aN = state.m & state.e;
    state.aJ = state.e & state.A;
    state.aR = state.Y & state.aJ;
    state.bh = state.aJ ^ state.bh;
    state.bN = state.e & ~state.A;
    // bN is e & ~A, so e & ~bN reduces to e & A. With e = 1100 and A = 1010, bN is 0100 and z is
    // 1000.
    state.z = state.e & ~state.bN;
    state.am = state.Y & ~state.z;
    state.as = state.Y & ~state.bN;
    state.r = state.Y & state.bN;
    state.bM = state.Y & state.bN;
    state.bt = state.Y & state.bN;
    state.bt = state.A ^ state.bt;
    state.aR = state.bN ^ state.aR;
    state.cc = state.Y & state.bN;
    // bN is read by several steps above before this overwrite, so those reads must stay above it.
    state.bN = state.Y & ~state.bN;
    state.bN = state.A ^ state.bN;
    state.s = state.Y & ~state.e;
    state.s = state.e ^ state.s;
    state.bK = state.A ^ state.e;
    state.as = state.bK ^ state.as;
    state.bq = state.Y & ~state.bK;
    state.bq = state.aJ ^ state.bq;
    state.aJ = state.Y & state.bK;
    state.aJ = state.z ^ state.aJ;
    state.z = state.A | state.e;
    state.cc = state.z ^ state.cc;
    state.am = state.z ^ state.am;
    state.bL = state.Y & ~state.e;
    state.bL = state.bK ^ state.bL;
    state.aB = state.Y & ~state.e;
    state.aB = state.z ^ state.aB;
    state.z = state.A & ~state.e;
    state.bR = state.Y & state.z;
    state.bM = state.z ^ state.bM;
    state.bH = state.z | state.e;
    state.by = state.Y & state.bH;
    state.by = state.bK ^ state.by;
    state.bB = state.Y & state.bH;
    state.bB = state.A ^ state.bB;
    state.bY = state.ab & ~state.aQ;
    state.bY = state.aA ^ state.bY;
    state.bY = state.L | state.bY;
    state.bY = state.aZ ^ state.bY;
    state.ar = state.bY ^ state.ar;
    state.ar = state.ar & ~state.h;
    state.ar = state.av ^ state.ar;
    // q folds in the ar chain, and the next steps mix it with G four ways.
    state.q = state.ar ^ state.q;
    state.ar = state.q & ~state.G;

    state.ar = state.G ^ state.ar;
    state.av = state.q & ~state.G;
    state.bY = state.G ^ state.q;
    state.aZ = state.q & state.G;
    state.aQ = state.ab & ~state.aQ;
    state.aQ = state.bg ^ state.aQ;
    state.az = state.aQ ^ state.az;
    state.aQ = state.aj & ~state.az;
    state.aQ = state.bo ^ state.aQ;
    state.az = state.aj & state.az;
    state.bo = state.T ^ state.ab;
    state.bo = state.bo & ~state.L;
    state.bo = state.bP ^ state.bo;
    state.az = state.bo ^ state.az;
    state.az = state.az & ~state.h;
    state.az = state.aQ ^ state.az;
    // w is updated here. The block that follows builds combinations of w, ai and E, all of which
    // read the E set by the second update.
    state.w = state.az ^ state.w;
    state.az = state.ai | state.w;
    state.W = state.az ^ state.W;
    state.aQ = state.az & ~state.ai;
    state.aQ = state.E | state.aQ;
    state.bo = state.w & state.ai;
    state.bP = state.E | state.bo;
    state.bP = state.az ^ state.bP;
    state.bg = state.E | state.bo;
    // bo is w & ai, so ai & ~bo reduces to ai & ~w.
    state.aA = state.ai & ~state.bo;
    state.bC = state.aA ^ state.E;
    state.aq = state.w ^ state.aq;
    state.aE = state.w ^ state.ai;
    state.aD = state.E | state.aE;
    state.aD = state.bo ^ state.aD;
    state.aY = state.aE & ~state.E;
    state.aY = state.az ^ state.aY;
    state.az = state.w & ~state.ai;
    state.bg = state.az ^ state.bg;
    state.ae = state.az & ~state.E;
    state.ae = state.ai ^ state.ae;
    // bp and az both receive the same value here. az is then XORed with aE while bp keeps the
    // masked form.
    state.bp = state.az & ~state.E;
    state.az = state.az & ~state.E;
    state.az = state.aE ^ state.az;
    state.aK = state.bQ ^ state.aK;
    state.aK = state.C | state.aK;
    state.aK = state.aC ^ state.aK;
    state.aC = state.ag & ~state.aK;
    state.aC = state.bz ^ state.aC;
    // X is updated here and is then ORed into many words.
    state.X = state.aC ^ state.X;
    state.bI = state.X | state.bI;
    state.bI = state.aV ^ state.bI;
    state.bI = state.bE | state.bI;
    state.au = state.X | state.au;
    state.au = state.bx ^ state.au;
    state.bU = state.X | state.bU;
    state.bU = state.ao ^ state.bU;
    state.bU = state.bU & ~state.bE;
    state.bO = state.bO & ~state.X;
    state.bO = state.aW ^ state.bO;
    state.aw = state.X | state.aw;
    state.aw = state.bc ^ state.aw;
    state.aw = state.bE | state.aw;
    state.aw = state.bO ^ state.aw;
    // o is updated here. Its incoming value was read earlier by the aA, aS and ax masks.
    state.o = state.aw ^ state.o;
    state.aw = state.o | state.E;
    state.bO = state.b & ~state.o;

    state.bZ = state.X | state.bZ;
    state.bZ = state.ch ^ state.bZ;
    state.bI = state.bZ ^ state.bI;
    // a is updated from the bI chain. The reads of a at the top of the method used its incoming
    // value.
    state.a = state.bI ^ state.a;
    state.bI = state.G & ~state.a;
    state.bI = state.i & ~state.bI;
    state.bZ = state.ac & ~state.a;
    state.ch = state.ac & ~state.a;
    state.bc = state.ac & state.a;
    state.aW = state.ac & state.a;
    state.aW = state.E & ~state.aW;
    state.ao = state.ac & ~state.a;
    state.av = state.a & state.av;
    state.bY = state.bY & ~state.a;
    state.bx = state.ac & ~state.a;
    state.bx = state.bx & state.E;
    state.aV = state.ac & ~state.a;

    state.n = state.n & ~state.X;
    state.n = state.bX ^ state.n;
    state.n = state.bE | state.n;
    state.n = state.au ^ state.n;

    // K folds in the n chain. Earlier masks in the m block read the incoming K.
    state.K = state.n ^ state.K;
    state.bV = state.bV & ~state.X;
    state.bV = state.bw ^ state.bV;
    state.bU = state.bV ^ state.bU;
    // bb is updated here and combined with ce, c, I, k, A, aI, aO and bk in the block that
    // follows.
    state.bb = state.bU ^ state.bb;
    state.bU = state.bb & state.ce;
    state.bU = state.bU & ~state.c;
    state.bV = state.ce ^ state.bb;
    state.bV = state.c | state.bV;
    state.bw = state.bb & state.I;
    state.bw = state.H ^ state.bw;
    state.H = state.bw & ~state.c;
    state.n = state.bb & state.bk;
    state.n = state.c | state.n;
    state.au = state.bb & ~state.aO;
    state.au = state.aI ^ state.au;
    state.bi = state.au ^ state.bi;
    state.bi = state.bi & ~state.k;
    state.bi = state.bU ^ state.bi;
    state.bU = state.bb & ~state.I;
    state.bU = state.aI ^ state.bU;
    state.n = state.bU ^ state.n;
    state.bU = state.bb & state.I;
    state.bU = state.I ^ state.bU;
    state.bU = state.c | state.bU;
    state.cg = state.bb & state.cg;
    state.bV = state.cg ^ state.bV;
    state.bV = state.bV | state.k;
    state.cg = state.bb & state.I;
    state.cg = state.ce ^ state.cg;
    state.cg = state.cg & ~state.c;
    state.cg = state.bw ^ state.cg;
    state.cg = state.cg & ~state.k;
    state.cg = state.n ^ state.cg;
    state.n = state.c | state.bb;
    state.n = state.k & state.n;
    state.bw = state.bb & ~state.aI;
    state.bw = state.I ^ state.bw;
    state.bX = state.c | state.bw;
    state.aC = state.bb & ~state.I;
    state.aC = state.c | state.aC;
    state.aC = state.bw ^ state.aC;
    state.aO = state.bb & ~state.aO;
    state.aO = state.ce ^ state.aO;
    state.bw = state.bb & state.ce;
    state.bw = state.A ^ state.bw;
    state.bw = state.c | state.bw;
    state.bw = state.au ^ state.bw;
    state.aX = state.bw ^ state.aX;

    state.bw = state.bb & ~state.A;
    state.bw = state.aI ^ state.bw;
    state.bU = state.bw ^ state.bU;
    state.n = state.bU ^ state.n;
    state.bU = state.k | state.bU;
    state.bU = state.aC ^ state.bU;
    state.H = state.bw ^ state.H;
    state.H = state.H | state.k;
    state.H = state.aO ^ state.H;
    state.aO = state.bb & ~state.ce;
    state.aO = state.I ^ state.aO;
    state.aO = state.aO & ~state.c;
    state.bV = state.aO ^ state.bV;
    state.bk = state.bb & state.bk;
    state.bk = state.ce ^ state.bk;
    state.bX = state.bk ^ state.bX;
    state.ci = state.bX ^ state.ci;
    // ag is overwritten here, after its reads as a mask in the H and az updates above.
    state.ag = state.aK & ~state.ag;
    state.ag = state.bz ^ state.ag;
    // J is updated here and is then combined with t, B and af throughout the rest of the method.
    state.J = state.ag ^ state.J;
    state.cf = state.J | state.cf;
    state.cf = state.bD ^ state.cf;
    state.cf = state.cf & state.R;
    state.an = state.an & ~state.J;
    state.an = state.be ^ state.an;
    state.ax = state.J | state.ax;
    state.ax = state.aT ^ state.ax;
    state.aT = state.t & ~state.J;
    // aT is t & ~J, so t & ~aT reduces to t & J. With t = 1100 and J = 1010, aT is 0100 and be is
    // 1000.
    state.be = state.t & ~state.aT;
    state.bD = state.d | state.be;
    // ag and be both receive B | be. be is then masked by af while ag is XORed with bi further
    // down.
    state.ag = state.B | state.be;
    state.be = state.B | state.be;
    state.be = state.af & state.be;
    state.bz = state.aT & ~state.B;
    state.bz = state.aT ^ state.bz;
    state.bz = state.af & state.bz;
    state.cb = state.cb & ~state.J;
    state.cb = state.bW ^ state.cb;
    state.cf = state.cb ^ state.cf;
    // g is updated here. The steps that follow build g | bs and then its XOR with bs, which
    // reduces to g & ~bs: with g = 1100 and bs = 1010 that gives 1110 and then 0100.
    state.g = state.cf ^ state.g;
    state.cf = state.g | state.bs;
    state.cf = state.bs ^ state.cf;
    state.cb = state.cf & state.ai;
    state.cf = state.cf & state.ai;
    state.bW = state.ai & ~state.g;
    state.bW = state.aa & ~state.bW;
    state.aK = state.g | state.bs;
    state.bX = state.aK & ~state.ai;
    state.aK = state.ai | state.aK;
    state.bk = state.J ^ state.B;
    state.bk = state.af & state.bk;
    state.ce = state.J & ~state.B;
    state.ce = state.t ^ state.ce;
    state.ce = state.af & ~state.ce;
    state.ce = state.t ^ state.ce;
    state.ce = state.d | state.ce;
    state.ce = state.bz ^ state.ce;
    state.ce = state.ce & ~state.l;
    state.bA = state.J | state.bA;
    state.bA = state.ah ^ state.bA;
    state.bA = state.R & ~state.bA;
    state.bA = state.an ^ state.bA;
    // bF folds in the bA chain and then masks bV, aX, bi, H and bv. All of these masks need the
    // new bF.
    state.bF = state.bA ^ state.bF;
    state.bV = state.bV & ~state.bF;
    state.bV = state.n ^ state.bV;
    // N is updated here. Earlier masks on N, in the aj and al blocks, used its incoming value.
    state.N = state.bV ^ state.N;

    state.aX = state.aX & ~state.bF;
    state.aX = state.ci ^ state.aX;
    state.T = state.aX ^ state.T;
    state.aX = state.c & ~state.bF;
    state.bi = state.bF | state.bi;

    state.bi = state.cg ^ state.bi;
    // bE is updated here. Earlier ANDs and ORs with bE used its incoming value.
    state.bE = state.bi ^ state.bE;
    state.H = state.bF | state.H;
    state.H = state.bU ^ state.H;
    // H folds in R after the bF mask. R was updated with XOR near the top of the method.
    state.H = state.H ^ state.R;
    state.bv = state.bv & ~state.bF;
    state.ay = state.J | state.ay;
    state.ay = state.bd ^ state.ay;
    state.ay = state.ay & state.R;
    state.bd = state.J ^ state.t;
    // cd folds in J ^ t and is then read in two forms: its XOR with af and its OR with af.
    state.cd = state.bd ^ state.cd;
    state.bU = state.cd ^ state.af;
    state.cd = state.af | state.cd;
    state.bi = state.J & ~state.t;
    state.cg = state.bi ^ state.B;
    state.cg = state.cg ^ state.af;
    // aP folds in bi, which holds J & ~t at this point.
    state.aP = state.bi ^ state.aP;
    state.be = state.aP ^ state.be;
    state.be = state.be & ~state.d;
    state.ci = state.bi & ~state.B;
    state.bV = state.bi & ~state.B;
    state.bV = state.aT ^ state.bV;
    state.ag = state.bi ^ state.ag;
    state.n = state.af & ~state.ag;
    state.n = state.bV ^ state.n;
    state.be = state.n ^ state.be;
    state.ag = state.af & state.ag;
    // n is set to J & ~B twice. The first copy is consumed by bk before the second is masked by
    // af, so the recomputation cannot be dropped.
    state.n = state.J & ~state.B;
    state.n = state.aT ^ state.n;
    state.bk = state.n ^ state.bk;
    state.bk = state.bk & ~state.d;
    state.n = state.J & ~state.B;
    state.n = state.af & ~state.n;
    state.bV = state.B | state.J;
    state.bV = state.aT ^ state.bV;
    // This last assignment leaves bA as bV | af. Its earlier value, folded into bF above, has
    // already been used, and no further steps follow in this method.
    state.bA = state.bV | state.af;
  }
}
