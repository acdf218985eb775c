/*
 * Evaluates a fixed, branch-free boolean circuit over the words of a shared BitsliceState. Every
 * step is one AND, AND-NOT, OR, XOR or NOT of whole fields, so each bit position is computed on
 * its own and all lanes advance together. The constructor captures the state object, and transform
 * rewrites its fields in place, using many of them as scratch registers between the values it
 * keeps. Neither byte array is touched, so callers see results only through the state. Fields
 * written near the end, such as outerOnyx, innerUmber and coreZinc, are read again at the start,
 * so each call depends on the one before and calls must be strictly ordered.
 */
package unnamed;

/**
 * Both the class and transform are final, so the step order cannot be overridden; instances differ
 * only in the state object each one is built on.
 */
final class SboxBitslicer implements BlockTransform {

    /**
     * Mutable word store that transform reads and overwrites. Two transformers built on the same
     * object see each other's writes, so their calls must not interleave.
     */
    private final BitsliceState state;
    /**
     * Keeps the given reference without checking it, so a null argument is accepted here and only
     * surfaces as a NullPointerException at the first field read in transform.
     */
    SboxBitslicer(BitsliceState state) {
        this.state = state;
    }

    // Bitsliced boolean circuit over the shared state words; the byte arrays are not read.
    @Override
    public final void transform(byte[] input, byte[] output) {
        // birch is built as ((anchor & outerOnyx) ^ innerJade | quartz) & ~innerUmber. In a lane
        // with anchor=1, outerOnyx=1, innerJade=1 and quartz=0, 1^1=0 and the OR keeps 0; any lane
        // where innerUmber is 1 ends at 0. outerOnyx and innerUmber still hold what the previous
        // call left, since both are rewritten later in this method.
        state.birch = state.anchor & state.outerOnyx;
        state.birch = state.innerJade ^ state.birch;
        state.birch = state.birch | state.quartz;
        state.birch = state.birch & ~state.innerUmber;
        // coreViolet becomes yonder ^ (anchor & ~ember) and is folded into innerOrbit, whose prior
        // contents survive the XOR; birch then absorbs the updated innerOrbit.
        state.coreViolet = state.anchor & ~state.ember;
        state.coreViolet = state.yonder ^ state.coreViolet;
        state.innerOrbit = state.coreViolet ^ state.innerOrbit;
        state.birch = state.innerOrbit ^ state.birch;
        // coreZinc is read before it is replaced, so this uses the value the previous call left;
        // the result, XORed with coreCanyon, is accumulated into innerIsland and then into
        // coreSlate.
        state.coreZinc = state.anchor & ~state.coreZinc;
        state.coreZinc = state.coreCanyon ^ state.coreZinc;
        state.innerIsland = state.coreZinc ^ state.innerIsland;
        state.coreSlate = state.innerIsland ^ state.coreSlate;
        // innerIsland is free to reuse because its accumulated value is already in coreSlate. The
        // anchor & ~ember term has to be formed again, since coreViolet, which held it, was
        // overwritten by the XOR with yonder.
        state.innerIsland = state.anchor & ~state.ember;
        state.innerIsland = state.outerOnyx ^ state.innerIsland;
        state.outerWillow = state.innerIsland ^ state.outerWillow;
        state.innerSummit = state.outerWillow ^ state.innerSummit;
        state.outerWillow = state.anchor & ~state.yonder;
        state.summit = state.outerWillow ^ state.summit;
        state.outerMaple = state.summit ^ state.outerMaple;
        state.innerJade = state.anchor & state.innerJade;
        state.innerJade = state.coreYarrow ^ state.innerJade;
        state.coreMaple = state.innerJade ^ state.coreMaple;
        state.innerJade = state.quartz & state.innerJade;
        state.innerJade = state.outerThorn ^ state.innerJade;
        // coreEagle becomes coreMaple ^ (innerUmber | (innerXenon ^ (quartz & ~(coreEagle ^
        // anchor)))). Where the old coreEagle equals anchor in a lane, the XOR gives 0 and quartz
        // passes unchanged; any lane with innerUmber set reduces to ~coreMaple.
        state.coreEagle = state.coreEagle ^ state.anchor;
        state.coreEagle = state.quartz & ~state.coreEagle;
        state.coreEagle = state.innerXenon ^ state.coreEagle;
        state.coreEagle = state.innerUmber | state.coreEagle;
        state.coreEagle = state.coreMaple ^ state.coreEagle;
        // Chained XOR accumulation: fern ends as the XOR of the old innerSlate, innerYarrow,
        // outerXylem, outerEagle and fern, so all five entry values reach fern.
        state.innerYarrow = state.innerSlate ^ state.innerYarrow;
        state.outerXylem = state.innerYarrow ^ state.outerXylem;
        state.outerEagle = state.outerXylem ^ state.outerEagle;
        state.fern = state.outerEagle ^ state.fern;
        // innerYarrow reduces to fern & ~violet, because (violet | fern) & ~violet drops every
        // violet lane: violet=1100, fern=1010 gives 1110 & 0011 = 0010.
        state.outerEagle = state.violet | state.fern;
        state.outerXylem = state.lagoon | state.outerEagle;
        state.innerYarrow = state.outerEagle & ~state.violet;
        // outerEagle ends as fern ^ ((violet | fern) & ~lagoon). outerXylem and innerYarrow take
        // their copies of violet | fern above, before this narrowing, which is why they are
        // assigned first.
        state.outerEagle = state.outerEagle & ~state.lagoon;
        state.outerEagle = state.fern ^ state.outerEagle;
        state.innerSlate = state.fern & state.violet;
        state.coreMaple = state.lagoon | state.innerSlate;
        state.coreMaple = state.innerYarrow ^ state.coreMaple;
        state.coreJuniper = state.coreMaple ^ state.coreJuniper;
        // (lagoon | innerSlate) ^ innerSlate equals lagoon & ~innerSlate: lagoon=1010,
        // innerSlate=1100 gives the OR 1110 and then 0010.
        state.innerYarrow = state.lagoon | state.innerSlate;
        state.innerYarrow = state.innerSlate ^ state.innerYarrow;
        state.innerXenon = state.innerSlate & ~state.lagoon;
        state.outerThorn = state.lagoon | state.innerSlate;
        state.outerThorn = state.delta & state.outerThorn;
        // innerSlate ^ (innerSlate & ~lagoon) equals innerSlate & lagoon, so coreYarrow ends as
        // delta & ~(innerSlate & lagoon). With innerSlate=1100 and lagoon=1010 the middle value is
        // 1000, and delta keeps every lane but the top one.
        state.coreYarrow = state.innerSlate & ~state.lagoon;
        state.coreYarrow = state.innerSlate ^ state.coreYarrow;
        state.coreYarrow = state.delta & ~state.coreYarrow;
        // innerSlate is reused for innerYonder & ~fern once its fern & violet value has been
        // consumed. xylem absorbs the new term and is forced to 1 wherever innerReed is set.
        state.innerSlate = state.innerYonder & ~state.fern;
        state.xylem = state.innerSlate ^ state.xylem;
        state.xylem = state.innerReed | state.xylem;
        // hollow & ~innerSlate XOR innerSlate equals hollow | innerSlate, so summit becomes
        // (hollow | innerSlate) & ~innerReed.
        state.summit = state.hollow & ~state.innerSlate;
        state.summit = state.innerSlate ^ state.summit;
        state.summit = state.summit & ~state.innerReed;
        // outerWillow is XORed with fern on its way into xylem, which destroys the plain hollow &
        // ~innerSlate term, so it is stored again for the steps that read outerWillow later.
        state.outerWillow = state.hollow & ~state.innerSlate;
        state.outerWillow = state.fern ^ state.outerWillow;
        state.xylem = state.outerWillow ^ state.xylem;
        state.outerWillow = state.hollow & ~state.innerSlate;
        // innerIsland = fern | innerSlate feeds four results. outerOnyx is rewritten here, so the
        // first step of the next call reads this value, not the one read at the start of this
        // call.
        state.innerIsland = state.fern | state.innerSlate;
        state.outerOnyx = state.innerIsland & ~state.innerReed;
        state.canyon = state.innerIsland ^ state.canyon;
        state.coreZinc = state.innerIsland ^ state.hollow;
        // With innerIsland = fern | innerSlate, a lane with innerSlate=0 yields hollow & fern, and
        // a lane with innerSlate=1 and hollow=1 yields 1^1=0.
        state.innerIsland = state.hollow & state.innerIsland;
        state.innerIsland = state.innerSlate ^ state.innerIsland;
        state.coreCanyon = state.innerIsland & ~state.innerReed;
        // innerOrbit is reused as hollow & ~fern. coreViolet combines it with innerReed and
        // coreZinc, and zephyr forces coreViolet to 1 in its lanes before outerNorth is later
        // XORed in.
        state.innerOrbit = state.hollow & ~state.fern;
        state.coreViolet = state.innerReed | state.innerOrbit;
        state.coreViolet = state.coreZinc ^ state.coreViolet;
        state.coreViolet = state.zephyr | state.coreViolet;
        // coreZinc = fern ^ violet is the shared difference mask for the next terms, which combine
        // it with lagoon or delta before outerGlacier gates them.
        state.coreZinc = state.fern ^ state.violet;
        // outerAmber is built as fern ^ (coreZinc & ~lagoon), consumed by outerXylem, then rebuilt
        // with violet in place of fern; the AND-NOT term is recomputed because the first result
        // was overwritten.
        state.outerAmber = state.coreZinc & ~state.lagoon;
        state.outerAmber = state.fern ^ state.outerAmber;
        state.coreKelp = state.delta & ~state.coreZinc;
        state.coreKelp = state.outerEagle ^ state.coreKelp;
        state.coreKelp = state.outerGlacier & ~state.coreKelp;
        state.outerXylem = state.coreZinc ^ state.outerXylem;
        state.outerXylem = state.delta & ~state.outerXylem;
        state.outerXylem = state.outerAmber ^ state.outerXylem;
        state.outerAmber = state.coreZinc & ~state.lagoon;
        state.outerAmber = state.violet ^ state.outerAmber;
        // outerEagle = coreJuniper ^ (outerGlacier & (fern ^ (delta & ~outerAmber))): lanes with
        // outerGlacier=0 take coreJuniper unchanged, lanes with outerGlacier=1 take coreJuniper
        // XOR the inner term.
        state.outerEagle = state.delta & ~state.outerAmber;
        state.outerEagle = state.fern ^ state.outerEagle;
        state.outerEagle = state.outerGlacier & state.outerEagle;
        state.outerEagle = state.coreJuniper ^ state.outerEagle;
        state.outerAmber = state.delta & ~state.outerAmber;
        state.outerAmber = state.innerYarrow ^ state.outerAmber;
        state.outerAmber = state.outerGlacier & ~state.outerAmber;
        // innerYarrow must be complete before outerXylem copies innerReed | innerYarrow; the next
        // step then narrows innerYarrow to innerReed lanes, so swapping them would hand outerXylem
        // the narrowed word.
        state.innerYarrow = state.delta & ~state.coreZinc;
        state.innerYarrow = state.coreMaple ^ state.innerYarrow;
        state.innerYarrow = state.outerGlacier & state.innerYarrow;
        state.innerYarrow = state.outerXylem ^ state.innerYarrow;
        state.outerXylem = state.innerReed | state.innerYarrow;
        state.innerYarrow = state.innerYarrow & state.innerReed;
        // Second XOR chain: innerXenon absorbs coreZinc, coreYarrow absorbs innerXenon and
        // coreKelp absorbs coreYarrow, so coreKelp carries all three differences before innerReed
        // splits it.
        state.innerXenon = state.coreZinc ^ state.innerXenon;
        state.coreYarrow = state.innerXenon ^ state.coreYarrow;
        state.coreKelp = state.coreYarrow ^ state.coreKelp;
        // coreKelp is split two ways by innerReed: the OR form flows through coreYarrow into
        // innerEmber first, and only then is coreKelp narrowed with AND; reversing them would feed
        // innerEmber the narrowed value.
        state.coreYarrow = state.innerReed | state.coreKelp;
        state.coreYarrow = state.outerEagle ^ state.coreYarrow;
        state.innerEmber = state.coreYarrow ^ state.innerEmber;
        // coreYarrow is refilled with outerPrism ^ innerEmber and keeps that value until it is
        // mixed into coreGrove on the way to coreCedar near the end.
        state.coreYarrow = state.outerPrism ^ state.innerEmber;
        state.coreKelp = state.innerReed & state.coreKelp;
        state.coreKelp = state.outerEagle ^ state.coreKelp;
        // coreIvory now selects: each dest = other ^ (coreIvory & dest) keeps other where
        // coreIvory is 0 and XORs in the old dest where it is 1. innerPearl thus becomes
        // innerBeacon in coreIvory=0 lanes and innerBeacon ^ innerPearl elsewhere.
        state.coreIvory = state.coreKelp ^ state.coreIvory;
        state.innerPearl = state.coreIvory & state.innerPearl;
        state.innerPearl = state.innerBeacon ^ state.innerPearl;
        state.prism = state.innerPearl ^ state.prism;
        // innerPearl and innerBeacon become the XOR and AND of coreIvory and meadow, the sum and
        // carry of a half-adder on those two words.
        state.innerPearl = state.coreIvory ^ state.meadow;
        state.innerBeacon = state.meadow & state.coreIvory;
        // grove is read once as coreIvory & ~grove before it is replaced; the same meadow &
        // ~coreIvory word is then written to both grove and coreReed.
        state.grove = state.coreIvory & ~state.grove;
        state.grove = state.coreReed ^ state.grove;
        state.outerGlacier = state.grove ^ state.outerGlacier;
        state.grove = state.meadow & ~state.coreIvory;
        state.coreReed = state.meadow & ~state.coreIvory;
        state.outerGrove = state.coreIvory & ~state.outerGrove;
        state.outerGrove = state.coreQuill ^ state.outerGrove;
        state.falcon = state.outerGrove ^ state.falcon;
        state.outerGrove = state.meadow & state.coreIvory;
        // outerFalcon keeps only lanes where coreIvory is 0, then XORs coreQuill and innerYonder;
        // innerYonder is not written before this point, so its entry value is used.
        state.outerFalcon = state.outerFalcon & ~state.coreIvory;
        state.outerFalcon = state.coreQuill ^ state.outerFalcon;
        state.outerFalcon = state.outerFalcon ^ state.innerYonder;
        // Chained accumulation: outerThorn absorbs innerXenon, outerAmber absorbs outerThorn,
        // outerXylem absorbs outerAmber and island absorbs outerXylem, so island receives the full
        // running XOR.
        state.outerThorn = state.innerXenon ^ state.outerThorn;
        state.outerAmber = state.outerThorn ^ state.outerAmber;
        state.outerXylem = state.outerAmber ^ state.outerXylem;
        state.island = state.outerXylem ^ state.island;
        // island selects next: innerSummit becomes outerQuill where island is 0 and outerQuill ^
        // innerSummit where it is 1, then joins coreFern. coreSlate into harbor and outerMaple
        // into valley follow the same shape, the last using ~outerMaple.
        state.innerSummit = state.island & state.innerSummit;
        state.innerSummit = state.outerQuill ^ state.innerSummit;
        state.coreFern = state.innerSummit ^ state.coreFern;
        state.coreSlate = state.island & state.coreSlate;
        state.coreSlate = state.coreEagle ^ state.coreSlate;
        state.harbor = state.coreSlate ^ state.harbor;
        state.outerMaple = state.island & ~state.outerMaple;
        state.outerMaple = state.outerWren ^ state.outerMaple;
        state.valley = state.outerMaple ^ state.valley;
        // The same valley & falcon word seeds four fields; later steps change each in a different
        // way before use.
        state.outerMaple = state.valley & state.falcon;
        state.outerWren = state.valley & state.falcon;
        state.coreSlate = state.valley & state.falcon;
        state.coreEagle = state.valley & state.falcon;
        // innerJade, still outerThorn ^ (quartz & innerJade), is gated by ~island and XORed with
        // birch into violet, then reused as outerGlacier | violet.
        state.innerJade = state.island & ~state.innerJade;
        state.innerJade = state.birch ^ state.innerJade;
        state.violet = state.innerJade ^ state.violet;
        state.innerJade = state.outerGlacier | state.violet;
        // innerTundra absorbs innerYarrow and selects the next group, with cedar as a forcing
        // mask: x | cedar sets cedar lanes to 1, x & ~cedar clears them and cedar & x keeps only
        // them.
        state.innerYarrow = state.outerAmber ^ state.innerYarrow;
        state.innerTundra = state.innerYarrow ^ state.innerTundra;
        // corePearl is read here before it is updated a few steps below; moving that update above
        // this step would change innerKelp.
        state.innerKelp = state.innerKelp & state.innerTundra;
        state.innerKelp = state.corePearl ^ state.innerKelp;
        state.outerIvory = state.outerIvory & state.innerTundra;
        state.outerIvory = state.outerTundra ^ state.outerIvory;
        state.outerIvory = state.outerIvory & ~state.cedar;
        state.outerIvory = state.innerKelp ^ state.outerIvory;
        state.innerKelp = state.innerTundra & ~state.outerDelta;
        state.innerKelp = state.coreThorn ^ state.innerKelp;
        state.innerKelp = state.innerKelp | state.cedar;
        // innerMeadow is read through coreThorn and outerQuartz while still holding its entry
        // value; it is rewritten only later from anchor and innerOrbit.
        state.coreThorn = state.innerTundra & ~state.innerMeadow;
        state.coreThorn = state.thorn ^ state.coreThorn;
        state.coreThorn = state.coreThorn | state.cedar;
        state.outerQuartz = state.innerTundra & ~state.outerQuartz;
        state.outerQuartz = state.innerMeadow ^ state.outerQuartz;
        state.outerQuartz = state.cedar & state.outerQuartz;
        state.outerEmber = state.outerEmber & state.innerTundra;
        state.outerEmber = state.orbit ^ state.outerEmber;
        // corePearl = outerDelta ^ (innerTundra | corePearl), so a lane with innerTundra=1 reduces
        // to ~outerDelta; the result is XORed into both innerKelp and outerQuartz.
        state.corePearl = state.innerTundra | state.corePearl;
        state.corePearl = state.outerDelta ^ state.corePearl;
        state.innerKelp = state.corePearl ^ state.innerKelp;
        state.outerQuartz = state.corePearl ^ state.outerQuartz;
        state.outerYonder = state.outerYonder ^ state.innerTundra;
        state.coreThorn = state.outerYonder ^ state.coreThorn;
        state.coreLotus = state.innerTundra & state.coreLotus;
        state.coreLotus = state.outerTundra ^ state.coreLotus;
        state.coreLotus = state.coreLotus | state.cedar;
        state.coreLotus = state.outerEmber ^ state.coreLotus;
        // thorn is read for outerEmber before it is XORed with innerTundra, and outerTundra then
        // uses the updated thorn; that order keeps the two terms distinct.
        state.outerEmber = state.thorn & ~state.innerTundra;
        state.outerEmber = state.cedar | state.outerEmber;
        state.outerTundra = state.innerTundra & ~state.outerTundra;
        state.outerTundra = state.outerRaven ^ state.outerTundra;
        state.outerEmber = state.outerTundra ^ state.outerEmber;
        state.outerTundra = state.innerTundra & ~state.yarrow;
        state.outerTundra = state.outerUmber ^ state.outerTundra;
        state.outerTundra = state.outerTundra & ~state.cedar;
        state.thorn = state.thorn ^ state.innerTundra;
        state.outerTundra = state.thorn ^ state.outerTundra;
        // innerGlacier reads coreCedar, coreBeacon and coreDelta in their current state; the next
        // group overwrites all three, so this must run first.
        state.innerGlacier = state.innerTundra & ~state.innerGlacier;
        state.innerGlacier = state.coreCedar ^ state.innerGlacier;
        state.innerGlacier = state.cedar | state.innerGlacier;
        state.coreBeacon = state.innerTundra & state.coreBeacon;
        state.coreBeacon = state.coreDelta ^ state.coreBeacon;
        state.innerGlacier = state.coreBeacon ^ state.innerGlacier;
        // coreBeacon and coreDelta both start as hollow & ~fern; coreDelta goes on with innerSlate
        // and innerReed while coreBeacon keeps the plain term.
        state.coreBeacon = state.hollow & ~state.fern;
        state.coreDelta = state.hollow & ~state.fern;
        state.coreDelta = state.innerSlate ^ state.coreDelta;
        state.coreDelta = state.coreDelta & ~state.innerReed;
        // coreCedar holds innerYonder | fern just long enough for thorn, outerUmber and
        // innerSlate. innerSlate's XOR with coreCedar gives coreCedar | hollow: coreCedar=1100,
        // hollow=1010 gives 0010 and then 1110.
        state.coreCedar = state.innerYonder | state.fern;
        state.thorn = state.hollow & ~state.coreCedar;
        state.outerUmber = state.hollow & ~state.coreCedar;
        state.outerUmber = state.innerSlate ^ state.outerUmber;
        state.innerSlate = state.hollow & ~state.coreCedar;
        state.innerSlate = state.coreCedar ^ state.innerSlate;
        // coreCedar narrows to innerYonder & fern and outerRaven takes fern & ~innerYonder,
        // splitting fern by innerYonder; zephyr forces coreDelta to 1 before xylem is XORed in.
        state.coreCedar = state.innerYonder & state.fern;
        state.outerRaven = state.fern & ~state.innerYonder;
        state.coreDelta = state.outerRaven ^ state.coreDelta;
        state.coreDelta = state.zephyr | state.coreDelta;
        state.coreDelta = state.xylem ^ state.coreDelta;
        // hollow & ~outerRaven XOR outerRaven equals hollow | outerRaven; xylem then keeps
        // innerReed lanes where that is 0, XORs innerOrbit (still hollow & ~fern) and is forced by
        // zephyr.
        state.xylem = state.hollow & ~state.outerRaven;
        state.xylem = state.outerRaven ^ state.xylem;
        state.xylem = state.innerReed & ~state.xylem;
        state.xylem = state.innerOrbit ^ state.xylem;
        state.xylem = state.zephyr | state.xylem;
        // fern & ~outerRaven reduces to fern & innerYonder, since outerRaven is fern &
        // ~innerYonder: fern=1100, innerYonder=1010 gives outerRaven=0100 and 1100 & 1011 = 1000.
        state.innerOrbit = state.fern & ~state.outerRaven;
        state.outerYonder = state.innerReed | state.innerOrbit;
        state.outerNorth = state.innerOrbit ^ state.outerNorth;
        state.coreViolet = state.outerNorth ^ state.coreViolet;
        // hollow & outerRaven XOR outerRaven leaves outerRaven & ~hollow in outerNorth.
        state.outerNorth = state.hollow & state.outerRaven;
        state.outerNorth = state.outerRaven ^ state.outerNorth;
        // corePearl and outerOnyx both build on outerNorth and are forced by zephyr; outerOnyx,
        // read at the start of the next call, gets its final value here.
        state.corePearl = state.outerNorth & state.innerReed;
        state.corePearl = state.innerOrbit ^ state.corePearl;
        state.corePearl = state.zephyr | state.corePearl;
        state.outerOnyx = state.outerNorth ^ state.outerOnyx;
        state.outerOnyx = state.zephyr | state.outerOnyx;
        // innerOrbit = innerIsland ^ (innerReed | outerNorth) is XORed into corePearl, so in
        // zephyr lanes corePearl becomes ~innerOrbit.
        state.innerOrbit = state.innerReed | state.outerNorth;
        state.innerOrbit = state.innerIsland ^ state.innerOrbit;
        state.corePearl = state.innerOrbit ^ state.corePearl;
        // outerYonder picks up outerNorth and is cleared in zephyr lanes before outerNorth is
        // reset to innerYonder ^ fern, the value it keeps for the rest of the method.
        state.outerYonder = state.outerNorth ^ state.outerYonder;
        state.outerYonder = state.outerYonder & ~state.zephyr;
        state.outerNorth = state.innerYonder ^ state.fern;
        // outerWillow still holds its earlier hollow-based term; after the outerNorth XOR,
        // innerReed clear and innerSlate XOR it merges into outerYonder, and innerThorn &
        // ~outerYonder keeps innerThorn lanes where that is 0.
        state.outerWillow = state.outerNorth ^ state.outerWillow;
        state.outerWillow = state.outerWillow & ~state.innerReed;
        state.outerWillow = state.innerSlate ^ state.outerWillow;
        state.outerYonder = state.outerWillow ^ state.outerYonder;
        state.outerYonder = state.innerThorn & ~state.outerYonder;
        state.outerYonder = state.corePearl ^ state.outerYonder;
        state.innerFalcon = state.outerYonder ^ state.innerFalcon;
        // innerFalcon and kelp now select, with innerBirch as an OR mask; outerYonder becomes
        // innerBirch | (anchor & innerFalcon & ~island).
        state.outerYonder = state.anchor & state.innerFalcon;
        state.outerYonder = state.outerYonder & ~state.island;
        state.outerYonder = state.innerBirch | state.outerYonder;
        state.corePearl = state.kelp ^ state.innerFalcon;
        state.outerWillow = state.anchor & state.corePearl;
        state.innerSlate = state.corePearl ^ state.anchor;
        state.innerOrbit = state.kelp & ~state.innerFalcon;
        // innerIsland = kelp ^ (anchor & kelp & ~innerFalcon), which equals kelp & ~(anchor &
        // ~innerFalcon); outerDelta then ORs island, XORs kelp back and is forced by innerBirch.
        state.innerIsland = state.anchor & state.innerOrbit;
        state.innerIsland = state.kelp ^ state.innerIsland;
        state.outerDelta = state.innerIsland | state.island;
        state.outerDelta = state.kelp ^ state.outerDelta;
        state.outerDelta = state.innerBirch | state.outerDelta;
        // innerMeadow first holds anchor & innerOrbit, gating innerYarrow and outerAmber through
        // ~innerMeadow before it is narrowed by island; its final step clears innerBirch lanes
        // rather than forcing them.
        state.innerMeadow = state.anchor & state.innerOrbit;
        state.innerYarrow = state.island & ~state.innerMeadow;
        state.innerYarrow = state.kelp ^ state.innerYarrow;
        state.outerAmber = state.island & ~state.innerMeadow;
        state.outerAmber = state.corePearl ^ state.outerAmber;
        state.innerMeadow = state.island & state.innerMeadow;
        state.innerMeadow = state.anchor ^ state.innerMeadow;
        state.innerMeadow = state.innerMeadow & ~state.innerBirch;
        state.innerMeadow = state.outerAmber ^ state.innerMeadow;
        state.outerAmber = state.anchor & ~state.innerOrbit;
        state.outerAmber = state.innerFalcon ^ state.outerAmber;
        // innerFalcon ^ (anchor & ~innerFalcon) equals innerFalcon | anchor: innerFalcon=1100,
        // anchor=1010 gives 0010 then 1110.
        state.birch = state.anchor & ~state.innerFalcon;
        state.birch = state.innerFalcon ^ state.birch;
        // innerSummit takes birch & ~island before birch itself is narrowed the same way.
        state.innerSummit = state.birch & ~state.island;
        state.innerSummit = state.anchor ^ state.innerSummit;
        state.innerSummit = state.innerBirch | state.innerSummit;
        state.birch = state.birch & ~state.island;
        // lagoon absorbs coreThorn, then lagoon and harbor give every two-input combination: with
        // harbor=1100 and lagoon=1010, coreThorn=0110, outerQuartz=1000, outerQuill and
        // outerXylem=0010, outerThorn=1110, innerXenon and coreQuill=0100.
        state.coreThorn = state.innerFalcon & ~state.coreThorn;
        state.coreThorn = state.outerQuartz ^ state.coreThorn;
        state.lagoon = state.coreThorn ^ state.lagoon;
        state.coreThorn = state.harbor ^ state.lagoon;
        state.outerQuartz = state.harbor & state.lagoon;
        state.outerQuill = state.lagoon & ~state.outerQuartz;
        state.outerXylem = state.lagoon & ~state.harbor;
        state.outerThorn = state.harbor | state.lagoon;
        state.innerXenon = state.outerThorn & ~state.lagoon;
        state.coreQuill = state.harbor & ~state.lagoon;
        // coreLotus passes into outerLagoon, then is reused as island & (innerOrbit ^ (anchor &
        // innerFalcon & kelp)).
        state.coreLotus = state.innerFalcon & ~state.coreLotus;
        state.coreLotus = state.innerKelp ^ state.coreLotus;
        state.outerLagoon = state.coreLotus ^ state.outerLagoon;
        state.coreLotus = state.innerFalcon & state.kelp;
        state.coreLotus = state.anchor & state.coreLotus;
        state.coreLotus = state.innerOrbit ^ state.coreLotus;
        state.coreLotus = state.island & state.coreLotus;
        // coreKelp reads innerOrbit before innerOrbit is overwritten with innerKelp ^ anchor,
        // where innerKelp = kelp | innerFalcon.
        state.innerKelp = state.kelp | state.innerFalcon;
        state.coreKelp = state.anchor & ~state.innerKelp;
        state.coreKelp = state.innerOrbit ^ state.coreKelp;
        state.coreKelp = state.coreKelp & ~state.island;
        state.innerOrbit = state.innerKelp ^ state.anchor;
        state.coreLotus = state.innerOrbit ^ state.coreLotus;
        state.outerDelta = state.coreLotus ^ state.outerDelta;
        state.outerWillow = state.innerKelp ^ state.outerWillow;
        state.outerWillow = state.outerWillow | state.island;
        state.outerWillow = state.innerIsland ^ state.outerWillow;
        // outerIvory feeds outerPearl; innerGlacier is built in eight steps gated in turn by
        // island, innerBirch and cedar, ending with the outerDelta XOR before it joins innerEagle.
        state.outerIvory = state.innerFalcon & ~state.outerIvory;
        state.outerIvory = state.innerGlacier ^ state.outerIvory;
        state.outerPearl = state.outerIvory ^ state.outerPearl;
        state.outerIvory = state.anchor & ~state.innerFalcon;
        state.outerIvory = state.island & ~state.outerIvory;
        state.innerGlacier = state.anchor & state.innerFalcon;
        state.innerGlacier = state.corePearl ^ state.innerGlacier;
        state.innerGlacier = state.innerGlacier | state.island;
        state.innerGlacier = state.kelp ^ state.innerGlacier;
        state.innerGlacier = state.innerGlacier & ~state.innerBirch;
        state.innerGlacier = state.outerWillow ^ state.innerGlacier;
        state.innerGlacier = state.cedar & ~state.innerGlacier;
        state.innerGlacier = state.outerDelta ^ state.innerGlacier;
        state.innerEagle = state.innerGlacier ^ state.innerEagle;
        // outerTundra feeds pearl, then is reused as innerFalcon & ~kelp, so innerFalcon &
        // ~outerTundra equals innerFalcon & kelp: innerFalcon=1100, kelp=1010 gives 0100 and then
        // 1000.
        state.outerTundra = state.innerFalcon & ~state.outerTundra;
        state.outerTundra = state.outerEmber ^ state.outerTundra;
        state.pearl = state.outerTundra ^ state.pearl;
        state.outerTundra = state.innerFalcon & ~state.kelp;
        state.outerEmber = state.innerFalcon & ~state.outerTundra;
        state.outerEmber = state.island & ~state.outerEmber;
        state.outerEmber = state.innerBirch | state.outerEmber;
        state.outerEmber = state.innerYarrow ^ state.outerEmber;
        state.outerEmber = state.cedar & ~state.outerEmber;
        // birch, innerFalcon | anchor cleared in island lanes, gathers outerTundra, innerBirch,
        // coreKelp, cedar and innerMeadow and is folded into north.
        state.birch = state.outerTundra ^ state.birch;
        state.birch = state.innerBirch | state.birch;
        state.birch = state.coreKelp ^ state.birch;
        state.birch = state.cedar & state.birch;
        state.birch = state.innerMeadow ^ state.birch;
        state.north = state.birch ^ state.north;
        // north joins valley, falcon, harbor and outerLagoon as selectors; birch = north & falcon,
        // so coreKelp = valley & birch is the three-way AND of valley, north and falcon.
        state.birch = state.north & state.falcon;
        state.innerMeadow = state.valley & state.birch;
        state.innerMeadow = state.north ^ state.innerMeadow;
        state.innerMeadow = state.outerLagoon & ~state.innerMeadow;
        state.coreKelp = state.valley & state.birch;
        state.innerYarrow = state.valley & ~state.north;
        state.innerYarrow = state.falcon ^ state.innerYarrow;
        state.innerYarrow = state.innerYarrow | state.outerLagoon;
        // innerGlacier = north & harbor, so harbor & ~innerGlacier reduces to harbor & ~north.
        state.innerGlacier = state.north & state.harbor;
        state.outerDelta = state.harbor & ~state.innerGlacier;
        // coreEagle still holds valley & falcon, so this gives north ^ (valley & falcon).
        state.coreEagle = state.north ^ state.coreEagle;
        state.outerWillow = state.valley & ~state.north;
        state.corePearl = state.north & ~state.harbor;
        // coreLotus = falcon ^ north is the mask for the next terms; coreZinc and coreMaple take
        // valley & coreLotus and coreJuniper takes valley & ~coreLotus, so each valley lane lands
        // in exactly one of the two.
        state.coreLotus = state.falcon ^ state.north;
        state.innerOrbit = state.valley & ~state.coreLotus;
        state.innerOrbit = state.falcon ^ state.innerOrbit;
        state.innerOrbit = state.outerLagoon & state.innerOrbit;
        state.innerOrbit = state.north ^ state.innerOrbit;
        state.outerEagle = state.valley & ~state.coreLotus;
        state.outerEagle = state.birch ^ state.outerEagle;
        state.outerEagle = state.outerEagle & ~state.outerLagoon;
        state.coreZinc = state.valley & state.coreLotus;
        state.coreMaple = state.valley & state.coreLotus;
        state.outerWren = state.coreLotus ^ state.outerWren;
        state.outerWren = state.outerWren & ~state.outerLagoon;
        state.coreJuniper = state.valley & ~state.coreLotus;
        state.coreUmber = state.north & state.pearl;
        // coreAnchor = falcon | north; outerWillow, holding valley & ~north, absorbs it, and
        // innerHarbor takes (outerWillow | outerLagoon) ^ coreMaple.
        state.coreAnchor = state.falcon | state.north;
        state.outerWillow = state.coreAnchor ^ state.outerWillow;
        state.innerHarbor = state.outerWillow | state.outerLagoon;
        state.innerHarbor = state.coreMaple ^ state.innerHarbor;
        state.innerMeadow = state.outerWillow ^ state.innerMeadow;
        state.coreAnchor = state.valley & ~state.coreAnchor;
        state.coreAnchor = state.birch ^ state.coreAnchor;
        state.outerWren = state.coreAnchor ^ state.outerWren;
        state.coreAnchor = state.outerLagoon & state.coreAnchor;
        state.birch = state.harbor & ~state.north;
        // outerWillow = falcon & ~north drives coreZinc, innerYarrow, coreWren and coreSlate; once
        // widened with north it equals falcon | north.
        state.outerWillow = state.falcon & ~state.north;
        state.coreZinc = state.outerWillow ^ state.coreZinc;
        state.innerYarrow = state.coreZinc ^ state.innerYarrow;
        state.coreZinc = state.outerWillow | state.outerLagoon;
        state.coreWren = state.valley & ~state.outerWillow;
        state.coreSlate = state.outerWillow ^ state.coreSlate;
        // coreSlate is cleared in outerLagoon lanes twice: once into outerValley with coreEagle,
        // then in place before XORing falcon.
        state.outerValley = state.coreSlate & ~state.outerLagoon;
        state.outerValley = state.coreEagle ^ state.outerValley;
        state.coreSlate = state.coreSlate & ~state.outerLagoon;
        state.coreSlate = state.falcon ^ state.coreSlate;
        state.outerWillow = state.outerWillow | state.north;
        // coreJuniper reads coreMaple while it still holds valley & coreLotus; coreMaple is then
        // rebuilt as (falcon | north) & ~valley through the AND-then-XOR pair, cleared in
        // outerLagoon lanes and XORed with coreEagle.
        state.coreHarbor = state.valley & state.outerWillow;
        state.coreHarbor = state.coreHarbor & ~state.outerLagoon;
        state.coreJuniper = state.outerWillow ^ state.coreJuniper;
        state.coreJuniper = state.outerLagoon & state.coreJuniper;
        state.coreJuniper = state.coreMaple ^ state.coreJuniper;
        state.coreMaple = state.valley & state.outerWillow;
        state.coreMaple = state.outerWillow ^ state.coreMaple;
        state.coreMaple = state.coreMaple & ~state.outerLagoon;
        state.coreMaple = state.coreEagle ^ state.coreMaple;
        // coreEagle is reused as north | harbor, so coreEagle & ~harbor equals north & ~harbor.
        state.coreEagle = state.north | state.harbor;
        state.outerWillow = state.coreEagle & ~state.harbor;
        state.innerJuniper = state.pearl | state.outerWillow;
        // innerZephyr = north & ~falcon is XORed into coreKelp, coreWren and outerMaple;
        // coreAnchor reads coreKelp before outerLagoon lanes are cleared from it.
        state.innerZephyr = state.north & ~state.falcon;
        state.coreKelp = state.innerZephyr ^ state.coreKelp;
        state.coreAnchor = state.coreKelp ^ state.coreAnchor;
        state.coreKelp = state.coreKelp & ~state.outerLagoon;
        state.coreKelp = state.north ^ state.coreKelp;
        state.coreWren = state.innerZephyr ^ state.coreWren;
        state.coreZinc = state.coreWren ^ state.coreZinc;
        state.coreWren = state.valley & state.innerZephyr;
        state.coreWren = state.coreLotus ^ state.coreWren;
        state.coreHarbor = state.coreWren ^ state.coreHarbor;
        state.outerMaple = state.innerZephyr ^ state.outerMaple;
        state.coreWren = state.outerMaple & ~state.outerLagoon;
        state.coreWren = state.innerZephyr ^ state.coreWren;
        state.outerMaple = state.outerMaple & ~state.outerLagoon;
        state.outerMaple = state.valley ^ state.outerMaple;
        state.innerZephyr = state.north ^ state.harbor;
        // outerTundra, still innerFalcon & ~kelp, splits anchor and island; anchor & outerTundra
        // and innerSlate ^ (island & ~outerTundra) both reach outerIvory, which is folded into
        // outerEmber with hollow.
        state.coreLotus = state.anchor & state.outerTundra;
        state.outerIvory = state.coreLotus ^ state.outerIvory;
        state.outerIvory = state.outerIvory & ~state.innerBirch;
        state.coreLotus = state.island & ~state.outerTundra;
        state.coreLotus = state.innerSlate ^ state.coreLotus;
        state.outerIvory = state.coreLotus ^ state.outerIvory;
        state.outerEmber = state.outerIvory ^ state.outerEmber;
        state.outerEmber = state.outerEmber ^ state.hollow;
        // outerTundra becomes innerKelp ^ (anchor & ~outerTundra), gates island into innerKelp,
        // then is narrowed to island lanes and XORed with innerIsland.
        state.outerTundra = state.anchor & ~state.outerTundra;
        state.outerTundra = state.innerKelp ^ state.outerTundra;
        state.innerKelp = state.island & ~state.outerTundra;
        state.innerKelp = state.outerAmber ^ state.innerKelp;
        state.innerSummit = state.innerKelp ^ state.innerSummit;
        state.innerSummit = state.cedar & ~state.innerSummit;
        state.outerTundra = state.island & state.outerTundra;
        state.outerTundra = state.innerIsland ^ state.outerTundra;
        state.outerYonder = state.outerTundra ^ state.outerYonder;
        state.innerSummit = state.outerYonder ^ state.innerSummit;
        state.tundra = state.innerSummit ^ state.tundra;
        // harbor & tundra seeds both innerSummit and outerYonder; innerXenon, still harbor &
        // ~lagoon, is reduced to tundra lanes where it is 0.
        state.innerSummit = state.harbor & state.tundra;
        state.outerYonder = state.harbor & state.tundra;
        state.innerXenon = state.tundra & ~state.innerXenon;
        // outerNorth, holding innerYonder ^ fern, is XORed into thorn and coreBeacon, which flow
        // into coreCanyon and through summit into xylem.
        state.thorn = state.outerNorth ^ state.thorn;
        state.coreCanyon = state.thorn ^ state.coreCanyon;
        state.coreBeacon = state.outerNorth ^ state.coreBeacon;
        state.summit = state.coreBeacon ^ state.summit;
        state.xylem = state.summit ^ state.xylem;
        state.summit = state.hollow & ~state.outerNorth;
        state.summit = state.innerYonder ^ state.summit;
        state.summit = state.summit & ~state.zephyr;
        state.summit = state.outerUmber ^ state.summit;
        state.summit = state.innerThorn & ~state.summit;
        state.summit = state.xylem ^ state.summit;
        state.umber = state.summit ^ state.umber;
        // (ember | umber) & ~ember equals umber & ~ember: ember=1100, umber=1010 gives 1110 then
        // 0010. The same value is formed again directly once summit has been reused for umber &
        // ember.
        state.summit = state.ember | state.umber;
        state.summit = state.summit & ~state.ember;
        // kestrel | summit is copied into four fields; xylem continues with the ember XOR while
        // the others keep the copy until later steps.
        state.xylem = state.kestrel | state.summit;
        state.xylem = state.ember ^ state.xylem;
        state.outerUmber = state.kestrel | state.summit;
        state.innerYonder = state.kestrel | state.summit;
        state.coreBeacon = state.kestrel | state.summit;
        // thorn = innerKestrel & ~(summit ^ (ember & ~umber & ~kestrel)), keeping only
        // innerKestrel lanes where the inner value is 0.
        state.thorn = state.ember & ~state.umber;
        state.thorn = state.thorn & ~state.kestrel;
        state.thorn = state.summit ^ state.thorn;
        state.thorn = state.innerKestrel & ~state.thorn;
        // With summit = umber & ember, ember & ~summit reduces to ember & ~umber.
        state.summit = state.umber & state.ember;
        state.outerTundra = state.ember & ~state.summit;
        state.innerIsland = state.kestrel | state.outerTundra;
        state.innerIsland = state.summit ^ state.innerIsland;
        state.summit = state.umber & ~state.ember;
        state.outerUmber = state.summit ^ state.outerUmber;
        state.outerUmber = state.innerKestrel & ~state.outerUmber;
        state.innerKelp = state.summit & ~state.kestrel;
        state.innerKelp = state.innerKestrel & ~state.innerKelp;
        state.summit = state.summit & ~state.kestrel;
        state.summit = state.outerTundra ^ state.summit;
        state.outerUmber = state.summit ^ state.outerUmber;
        state.innerKelp = state.summit ^ state.innerKelp;
        state.summit = state.innerKestrel & state.umber;
        // outerTundra = umber ^ ember; innerYonder absorbs it and summit absorbs innerYonder,
        // after which innerYonder is rebuilt as maple & (xylem ^ (innerKestrel & outerTundra)).
        state.outerTundra = state.umber ^ state.ember;
        state.innerYonder = state.outerTundra ^ state.innerYonder;
        state.summit = state.innerYonder ^ state.summit;
        state.innerYonder = state.innerKestrel & state.outerTundra;
        state.innerYonder = state.xylem ^ state.innerYonder;
        state.innerYonder = state.innerYonder & state.maple;
        // innerUmber splits the result: thorn keeps innerUmber lanes where innerYonder is 0, and
        // innerYonder keeps its lanes outside innerUmber.
        state.xylem = state.kestrel | state.outerTundra;
        state.xylem = state.umber ^ state.xylem;
        state.thorn = state.xylem ^ state.thorn;
        state.innerYonder = state.thorn ^ state.innerYonder;
        state.thorn = state.innerUmber & ~state.innerYonder;
        state.innerYonder = state.innerYonder & ~state.innerUmber;
        // kestrel | outerTundra is formed again, this time XORed with ember, because the
        // umber-based copy was consumed by thorn.
        state.xylem = state.kestrel | state.outerTundra;
        state.xylem = state.ember ^ state.xylem;
        state.outerAmber = state.innerKestrel & ~state.xylem;
        state.outerAmber = state.coreBeacon ^ state.outerAmber;
        state.outerAmber = state.maple & state.outerAmber;
        state.outerAmber = state.outerUmber ^ state.outerAmber;
        state.thorn = state.outerAmber ^ state.thorn;
        // outerLotus absorbs thorn and selects eight pairs in a row, each dest = other ^
        // (outerLotus & dest) or with ~dest; in outerLotus=0 lanes every result is just the other
        // operand. All eight results are selected again in the outerDune group.
        state.outerLotus = state.thorn ^ state.outerLotus;
        state.coreWren = state.outerLotus & state.coreWren;
        state.coreWren = state.coreKelp ^ state.coreWren;
        state.innerMeadow = state.outerLotus & state.innerMeadow;
        state.innerMeadow = state.coreZinc ^ state.innerMeadow;
        state.outerValley = state.outerLotus & ~state.outerValley;
        state.outerValley = state.coreMaple ^ state.outerValley;
        state.coreSlate = state.outerLotus & ~state.coreSlate;
        state.coreSlate = state.coreHarbor ^ state.coreSlate;
        state.outerEagle = state.outerLotus & ~state.outerEagle;
        state.outerEagle = state.outerWren ^ state.outerEagle;
        state.innerHarbor = state.outerLotus & state.innerHarbor;
        state.innerHarbor = state.coreJuniper ^ state.innerHarbor;
        state.coreAnchor = state.outerLotus & ~state.coreAnchor;
        state.coreAnchor = state.innerYarrow ^ state.coreAnchor;
        state.outerMaple = state.outerLotus & state.outerMaple;
        state.outerMaple = state.innerOrbit ^ state.outerMaple;
        state.innerYonder = state.outerAmber ^ state.innerYonder;
        state.outerBirch = state.innerYonder ^ state.outerBirch;
        // xylem ends as summit ^ (maple & ~(ember ^ (innerKestrel & ~xylem))); outerTundra follows
        // the parallel innerKestrel and maple shape, and innerUmber combines the two into lotus.
        state.xylem = state.innerKestrel & ~state.xylem;
        state.xylem = state.ember ^ state.xylem;
        state.xylem = state.maple & ~state.xylem;
        state.xylem = state.summit ^ state.xylem;
        state.outerTundra = state.innerKestrel & state.outerTundra;
        state.outerTundra = state.innerIsland ^ state.outerTundra;
        state.outerTundra = state.maple & state.outerTundra;
        state.outerTundra = state.innerKelp ^ state.outerTundra;
        state.innerKelp = state.innerUmber & ~state.outerTundra;
        state.innerKelp = state.xylem ^ state.innerKelp;
        state.lotus = state.innerKelp ^ state.lotus;
        // prism ^ (lotus & ~prism) equals prism | lotus; summit's XOR with prism leaves prism &
        // ~lotus: lotus=1010, prism=1100 gives 1000 and then 0100.
        state.innerKelp = state.lotus & ~state.prism;
        state.innerKelp = state.prism ^ state.innerKelp;
        state.innerIsland = state.lotus & state.prism;
        state.summit = state.lotus & state.prism;
        state.summit = state.prism ^ state.summit;
        state.innerYonder = state.summit & ~state.innerEagle;
        state.innerYonder = state.innerIsland ^ state.innerYonder;
        state.summit = state.summit & ~state.innerEagle;
        state.innerIsland = state.lotus & ~state.prism;
        // xylem = outerTundra & ~outerFalcon, so xylem | outerFalcon and outerTundra | outerFalcon
        // are the same word: 1010 and 1100 both give 1110.
        state.outerTundra = state.outerTundra & ~state.innerUmber;
        state.outerTundra = state.xylem ^ state.outerTundra;
        state.outerTundra = state.outerTundra ^ state.innerThorn;
        state.xylem = state.outerTundra & ~state.outerFalcon;
        state.outerAmber = state.xylem | state.outerFalcon;
        state.innerOrbit = state.outerTundra | state.outerFalcon;
        state.innerYarrow = state.outerPearl | state.innerOrbit;
        state.coreJuniper = state.outerPearl | state.innerOrbit;
        state.outerWren = state.outerTundra ^ state.outerFalcon;
        state.coreHarbor = state.outerFalcon & state.outerTundra;
        // coreMaple = outerFalcon & ~outerTundra, so outerFalcon & ~coreMaple equals outerFalcon &
        // outerTundra, the word already in coreHarbor.
        state.coreMaple = state.outerFalcon & ~state.outerTundra;
        state.coreJuniper = state.coreMaple ^ state.coreJuniper;
        state.coreZinc = state.outerFalcon & ~state.coreMaple;
        // coreKelp = coreCedar ^ (hollow & outerNorth) starts a chain ending in innerCanyon, with
        // innerViolet cleared in zephyr lanes and gated by innerThorn.
        state.coreKelp = state.hollow & state.outerNorth;
        state.coreKelp = state.coreCedar ^ state.coreKelp;
        state.innerViolet = state.coreKelp ^ state.innerViolet;
        state.innerViolet = state.innerViolet & ~state.zephyr;
        state.innerViolet = state.coreCanyon ^ state.innerViolet;
        state.innerViolet = state.innerThorn & state.innerViolet;
        state.innerViolet = state.coreDelta ^ state.innerViolet;
        state.innerCanyon = state.innerViolet ^ state.innerCanyon;
        // innerCanyon now gates a series of terms, with eagle and kestrel as OR masks; innerViolet
        // is reused as amber ^ innerCanyon.
        state.innerViolet = state.amber ^ state.innerCanyon;
        state.coreDelta = state.kestrel | state.innerCanyon;
        state.coreCanyon = state.innerCanyon & ~state.willow;
        state.coreCanyon = state.innerLagoon ^ state.coreCanyon;
        state.coreCanyon = state.eagle | state.coreCanyon;
        state.coreKelp = state.innerAmber & ~state.innerCanyon;
        state.coreKelp = state.coreFalcon ^ state.coreKelp;
        state.coreKelp = state.eagle | state.coreKelp;
        // coreAmber is read in its entry state before being replaced, so its value from the
        // previous call reaches coreCanyon.
        state.coreAmber = state.innerCanyon & ~state.coreAmber;
        state.coreAmber = state.dune ^ state.coreAmber;
        state.coreCanyon = state.coreAmber ^ state.coreCanyon;
        state.coreAmber = state.innerCanyon & state.onyx;
        state.coreAmber = state.slate ^ state.coreAmber;
        state.coreAmber = state.eagle | state.coreAmber;
        state.coreAmber = state.innerViolet ^ state.coreAmber;
        state.innerLagoon = state.innerCanyon & ~state.innerLagoon;
        state.innerLagoon = state.willow ^ state.innerLagoon;
        state.innerLagoon = state.eagle | state.innerLagoon;
        // innerAmber ^ (innerCanyon & innerAmber) leaves willow = innerAmber & ~innerCanyon;
        // innerViolet = willow ^ (willow & ~eagle) then equals willow & eagle.
        state.willow = state.innerCanyon & state.innerAmber;
        state.willow = state.innerAmber ^ state.willow;
        state.innerViolet = state.willow & ~state.eagle;
        state.innerViolet = state.willow ^ state.innerViolet;
        state.innerViolet = state.innerViolet | state.meadow;
        // willow is reset to innerCanyon & ~outerPrism; slate takes its AND with innerEmber, dune
        // their XOR limited to kestrel lanes and cleared in coreFalcon lanes.
        state.willow = state.innerCanyon & ~state.outerPrism;
        state.slate = state.innerEmber & state.willow;
        state.dune = state.willow ^ state.innerEmber;
        state.dune = state.dune & state.kestrel;
        state.dune = state.dune & ~state.coreFalcon;
        state.coreCedar = state.willow & state.kestrel;
        state.coreGrove = state.innerCanyon & ~state.coreGrove;
        state.coreGrove = state.innerHollow ^ state.coreGrove;
        state.reed = state.coreGrove ^ state.reed;
        state.innerViolet = state.reed ^ state.innerViolet;
        state.innerIvory = state.innerViolet ^ state.innerIvory;
        // innerViolet = prism ^ innerIvory; innerHollow starts as lotus & ~innerViolet, and its
        // XOR with innerViolet turns it into innerViolet | lotus.
        state.innerViolet = state.prism ^ state.innerIvory;
        state.reed = state.innerViolet ^ state.lotus;
        state.reed = state.reed | state.innerEagle;
        state.coreGrove = state.lotus & ~state.innerViolet;
        state.innerHollow = state.lotus & ~state.innerViolet;
        state.innerHollow = state.innerViolet ^ state.innerHollow;
        state.innerHollow = state.innerHollow | state.innerEagle;
        state.thorn = state.innerIvory & ~state.prism;
        state.innerIsland = state.thorn ^ state.innerIsland;
        state.innerIsland = state.innerEagle & state.innerIsland;
        state.innerIsland = state.innerKelp ^ state.innerIsland;
        // innerIvory & ~thorn, with thorn = innerIvory & ~prism, equals innerIvory & prism.
        state.outerUmber = state.innerIvory & ~state.thorn;
        state.outerUmber = state.lotus & ~state.outerUmber;
        state.outerUmber = state.thorn ^ state.outerUmber;
        state.outerUmber = state.outerUmber | state.innerEagle;
        state.coreBeacon = state.lotus & state.thorn;
        state.coreBeacon = state.coreBeacon & ~state.innerEagle;
        state.outerIvory = state.thorn & ~state.innerEagle;
        state.outerIvory = state.lotus ^ state.outerIvory;
        state.coreLotus = state.thorn ^ state.lotus;
        state.innerSlate = state.coreLotus | state.innerEagle;
        state.innerSlate = state.innerKelp ^ state.innerSlate;
        // innerViolet takes innerKelp | innerEagle before innerKelp is XORed with innerEagle, so
        // the OR sees the un-XORed word.
        state.innerKelp = state.lotus & ~state.thorn;
        state.innerKelp = state.innerViolet ^ state.innerKelp;
        state.innerViolet = state.innerKelp | state.innerEagle;
        state.innerKelp = state.innerKelp ^ state.innerEagle;
        // ivory = prism & ~innerIvory feeds coreGrove and summit; coreGrove is then reset to
        // innerIvory | ivory, which equals innerIvory | prism.
        state.ivory = state.prism & ~state.innerIvory;
        state.coreGrove = state.ivory ^ state.coreGrove;
        state.summit = state.coreGrove ^ state.summit;
        state.coreGrove = state.innerIvory | state.ivory;
        // lotus & coreGrove is formed three times because each copy is immediately XORed with a
        // different word.
        state.outerHollow = state.lotus & state.coreGrove;
        state.outerHollow = state.ivory ^ state.outerHollow;
        state.coreXenon = state.innerEagle & state.coreGrove;
        state.coreXenon = state.coreLotus ^ state.coreXenon;
        state.coreLotus = state.lotus & state.coreGrove;
        state.coreLotus = state.thorn ^ state.coreLotus;
        state.coreLotus = state.coreLotus ^ state.innerEagle;
        state.coreEmber = state.lotus & state.coreGrove;
        state.coreEmber = state.innerIvory ^ state.coreEmber;
        state.coreEmber = state.coreEmber | state.innerEagle;
        state.ivory = state.lotus & state.ivory;
        state.ivory = state.thorn ^ state.ivory;
        state.coreEmber = state.ivory ^ state.coreEmber;
        state.ivory = state.lotus & state.innerIvory;
        state.outerUmber = state.ivory ^ state.outerUmber;
        state.ivory = state.lotus & state.innerIvory;
        // thorn = prism & innerIvory XOR ivory (lotus & innerIvory) gives innerIvory & (prism ^
        // lotus), which joins innerHollow.
        state.thorn = state.prism & state.innerIvory;
        state.ivory = state.thorn ^ state.ivory;
        state.innerHollow = state.ivory ^ state.innerHollow;
        state.thorn = state.thorn ^ state.lotus;
        state.innerViolet = state.thorn ^ state.innerViolet;
        // Since coreGrove equals innerIvory | prism here, coreGrove ^ (lotus & ~(innerIvory |
        // prism)) is the OR of all three.
        state.thorn = state.innerIvory | state.prism;
        state.thorn = state.lotus & ~state.thorn;
        state.thorn = state.coreGrove ^ state.thorn;
        state.thorn = state.thorn & ~state.innerEagle;
        state.thorn = state.outerHollow ^ state.thorn;
        // outerSummit and outerUpland are read in their entry state before outerUpland is reset to
        // outerPrism ^ innerCanyon.
        state.outerSummit = state.innerCanyon & ~state.outerSummit;
        state.outerSummit = state.outerUpland ^ state.outerSummit;
        state.outerSummit = state.outerSummit & ~state.eagle;
        state.outerUpland = state.outerPrism ^ state.innerCanyon;
        state.coreCedar = state.outerUpland ^ state.coreCedar;
        state.coreCedar = state.coreFalcon | state.coreCedar;
        // (innerEmber & innerCanyon) ^ (outerPrism & innerCanyon) equals innerCanyon & (innerEmber
        // ^ outerPrism); coreGrove keeps outerPrism & innerCanyon for later terms.
        state.outerHollow = state.innerEmber & state.innerCanyon;
        state.coreGrove = state.outerPrism & state.innerCanyon;
        state.outerHollow = state.coreGrove ^ state.outerHollow;
        state.outerHollow = state.kestrel | state.outerHollow;
        // coreGrove ^ (innerEmber & ~coreGrove) equals innerEmber | coreGrove.
        state.ivory = state.innerEmber & ~state.coreGrove;
        state.ivory = state.coreGrove ^ state.ivory;
        state.ivory = state.ivory & ~state.coreFalcon;
        state.innerXylem = state.innerEmber & ~state.coreGrove;
        state.innerXylem = state.willow ^ state.innerXylem;
        state.innerXylem = state.innerXylem & ~state.kestrel;
        state.innerDelta = state.innerEmber & ~state.coreGrove;
        state.innerDelta = state.innerCanyon ^ state.innerDelta;
        state.innerXylem = state.innerDelta ^ state.innerXylem;
        state.dune = state.innerXylem ^ state.dune;
        state.dune = state.innerKestrel | state.dune;
        // innerDelta becomes innerEmber & ~(innerCanyon & ~coreGrove) and holds that until kestrel
        // reads it near the end.
        state.innerXylem = state.innerEmber & state.coreGrove;
        state.innerXylem = state.willow ^ state.innerXylem;
        state.innerXylem = state.innerXylem & ~state.kestrel;
        state.innerDelta = state.innerCanyon & ~state.coreGrove;
        state.innerDelta = state.innerEmber & ~state.innerDelta;
        state.innerUpland = state.innerEmber & state.coreGrove;
        state.innerUpland = state.kestrel | state.innerUpland;
        state.innerUpland = state.outerUpland ^ state.innerUpland;
        state.ivory = state.innerUpland ^ state.ivory;
        state.dune = state.ivory ^ state.dune;
        state.innerNectar = state.dune ^ state.innerNectar;
        // innerNectar selects the next group, with outerPearl as an OR mask and coreFern as an AND
        // gate; outerAmber here still holds outerTundra | outerFalcon.
        state.outerAmber = state.innerNectar & state.outerAmber;
        state.outerAmber = state.coreMaple ^ state.outerAmber;
        state.outerAmber = state.outerPearl | state.outerAmber;
        // coreMaple ^ (innerNectar & ~coreMaple) equals innerNectar | coreMaple.
        state.dune = state.innerNectar & ~state.coreMaple;
        state.dune = state.coreMaple ^ state.dune;
        state.ivory = state.outerPearl | state.dune;
        state.innerUpland = state.innerNectar & ~state.coreMaple;
        state.outerUpland = state.innerNectar & state.coreMaple;
        state.outerUpland = state.outerFalcon ^ state.outerUpland;
        // outerUmber is narrowed to innerNectar lanes and XORed with innerViolet before
        // innerViolet is reused for outerWren ^ (innerNectar & outerTundra).
        state.outerUmber = state.innerNectar & state.outerUmber;
        state.outerUmber = state.innerViolet ^ state.outerUmber;
        state.innerViolet = state.innerNectar & state.outerTundra;
        state.innerViolet = state.outerWren ^ state.innerViolet;
        state.innerQuartz = state.outerPearl | state.innerViolet;
        state.innerWren = state.outerPearl | state.innerViolet;
        state.outerNectar = state.innerNectar & state.outerWren;
        state.innerYarrow = state.outerNectar ^ state.innerYarrow;
        state.outerNectar = state.innerNectar & state.xylem;
        state.innerNorth = state.innerNectar & state.outerTundra;
        state.innerNorth = state.innerNorth & ~state.outerPearl;
        state.innerNorth = state.outerUpland ^ state.innerNorth;
        // reed, still (innerViolet ^ lotus) | innerEagle, is read as innerNectar & ~reed and kept
        // only in coreFern lanes; coreBeacon completes it before it joins onyx.
        state.reed = state.innerNectar & ~state.reed;
        state.reed = state.outerIvory ^ state.reed;
        state.reed = state.coreFern & state.reed;
        state.xylem = state.xylem ^ state.innerNectar;
        state.xylem = state.outerPearl | state.xylem;
        state.xylem = state.dune ^ state.xylem;
        // coreMaple ^ (innerNectar & coreMaple) equals coreMaple & ~innerNectar; outerPearl lanes
        // are then cleared.
        state.dune = state.innerNectar & state.coreMaple;
        state.dune = state.coreMaple ^ state.dune;
        state.dune = state.dune & ~state.outerPearl;
        state.outerIvory = state.outerPearl & ~state.innerNectar;
        state.coreMaple = state.innerNectar & state.coreMaple;
        state.coreMaple = state.outerTundra ^ state.coreMaple;
        state.coreMaple = state.outerPearl | state.coreMaple;
        state.outerUpland = state.innerNectar & ~state.outerTundra;
        state.outerUpland = state.outerFalcon ^ state.outerUpland;
        state.outerMeadow = state.outerUpland & state.outerPearl;
        state.outerMeadow = state.innerViolet ^ state.outerMeadow;
        state.innerWren = state.outerUpland ^ state.innerWren;
        state.coreHarbor = state.innerNectar & state.coreHarbor;
        state.coreHarbor = state.innerOrbit ^ state.coreHarbor;
        state.innerQuartz = state.coreHarbor ^ state.innerQuartz;
        state.coreHarbor = state.innerNectar & ~state.outerFalcon;
        state.coreHarbor = state.outerTundra ^ state.coreHarbor;
        state.coreMaple = state.coreHarbor ^ state.coreMaple;
        state.coreEmber = state.innerNectar & ~state.coreEmber;
        state.coreEmber = state.thorn ^ state.coreEmber;
        state.coreHarbor = state.innerNectar & ~state.outerTundra;
        state.coreHarbor = state.innerOrbit ^ state.coreHarbor;
        state.coreBeacon = state.innerNectar & ~state.coreBeacon;
        state.coreBeacon = state.innerKelp ^ state.coreBeacon;
        state.reed = state.coreBeacon ^ state.reed;
        state.onyx = state.reed ^ state.onyx;
        state.reed = state.innerNectar & ~state.outerWren;
        state.reed = state.coreZinc ^ state.reed;
        state.reed = state.outerPearl | state.reed;
        state.reed = state.coreHarbor ^ state.reed;
        // innerNectar & outerTundra XOR outerTundra equals outerTundra & ~innerNectar.
        state.coreHarbor = state.innerNectar & state.outerTundra;
        state.coreHarbor = state.outerTundra ^ state.coreHarbor;
        state.ivory = state.coreHarbor ^ state.ivory;
        state.coreLotus = state.coreLotus | state.innerNectar;
        state.coreLotus = state.thorn ^ state.coreLotus;
        state.innerHollow = state.innerNectar & ~state.innerHollow;
        state.innerHollow = state.innerIsland ^ state.innerHollow;
        state.innerHollow = state.innerHollow & state.coreFern;
        state.innerHollow = state.outerUmber ^ state.innerHollow;
        state.innerBirch = state.innerHollow ^ state.innerBirch;
        // summit passes through innerNectar, innerYonder, coreFern and coreEmber and is XORed with
        // outerYarrow; coreEmber then receives its complement, so the two are bitwise opposites:
        // summit 0101 in the low bits gives coreEmber 1010 there.
        state.summit = state.innerNectar & state.summit;
        state.summit = state.innerYonder ^ state.summit;
        state.summit = state.coreFern & ~state.summit;
        state.summit = state.coreEmber ^ state.summit;
        state.summit = state.summit ^ state.outerYarrow;
        state.coreEmber = ~state.summit;
        // innerSlate follows the same shape with coreXenon and coreLotus and XORs kestrel;
        // coreLotus then receives its complement.
        state.innerSlate = state.innerNectar & ~state.innerSlate;
        state.innerSlate = state.coreXenon ^ state.innerSlate;
        state.innerSlate = state.coreFern & ~state.innerSlate;
        state.innerSlate = state.coreLotus ^ state.innerSlate;
        state.innerSlate = state.innerSlate ^ state.kestrel;
        state.coreLotus = ~state.innerSlate;
        state.outerWren = state.outerWren ^ state.innerNectar;
        state.outerAmber = state.outerWren ^ state.outerAmber;
        state.innerRaven = state.innerCanyon & state.innerRaven;
        state.innerRaven = state.coreFalcon ^ state.innerRaven;
        state.innerLagoon = state.innerRaven ^ state.innerLagoon;
        state.innerLagoon = state.meadow | state.innerLagoon;
        // innerCanyon ^ (innerEmber & innerCanyon) equals innerCanyon & ~innerEmber; innerRaven
        // becomes coreFalcon | (outerPrism ^ (that & ~kestrel)).
        state.innerRaven = state.innerEmber & state.innerCanyon;
        state.innerRaven = state.innerCanyon ^ state.innerRaven;
        state.innerRaven = state.innerRaven & ~state.kestrel;
        state.innerRaven = state.outerPrism ^ state.innerRaven;
        state.innerRaven = state.coreFalcon | state.innerRaven;
        state.outerWren = state.innerEmber & ~state.innerCanyon;
        state.outerWren = state.outerWren & ~state.kestrel;
        // amber is read in its entry state before becoming beacon ^ (innerCanyon & ~amber);
        // coreKelp, innerLagoon and zephyr absorb it in turn.
        state.amber = state.innerCanyon & ~state.amber;
        state.amber = state.beacon ^ state.amber;
        state.coreKelp = state.amber ^ state.coreKelp;
        state.innerLagoon = state.coreKelp ^ state.innerLagoon;
        state.zephyr = state.innerLagoon ^ state.zephyr;
        state.innerLagoon = state.zephyr & ~state.outerEmber;
        state.coreKelp = state.zephyr & ~state.outerEmber;
        state.outerViolet = state.innerCanyon & ~state.outerViolet;
        state.outerViolet = state.innerAmber ^ state.outerViolet;
        state.outerViolet = state.outerViolet & ~state.eagle;
        // innerAnchor is read in its entry state; outerSummit absorbs it, clears meadow lanes,
        // XORs coreCanyon and is folded into outerDune.
        state.innerAnchor = state.innerCanyon & ~state.innerAnchor;
        state.innerAnchor = state.outerFern ^ state.innerAnchor;
        state.outerSummit = state.innerAnchor ^ state.outerSummit;
        state.outerSummit = state.outerSummit & ~state.meadow;
        state.outerSummit = state.coreCanyon ^ state.outerSummit;
        state.outerDune = state.outerSummit ^ state.outerDune;
        // outerDune selects the pairs prepared under outerLotus; each result joins a long-lived
        // field and its complement is stored separately. innerUmber, read at the start of the next
        // call, is fixed here.
        state.coreSlate = state.outerDune & ~state.coreSlate;
        state.coreSlate = state.coreAnchor ^ state.coreSlate;
        state.innerUmber = state.coreSlate ^ state.innerUmber;
        state.coreSlate = ~state.innerUmber;
        state.outerMaple = state.outerDune & state.outerMaple;
        state.outerMaple = state.outerEagle ^ state.outerMaple;
        state.outerMaple = state.outerMaple ^ state.coreFalcon;
        state.outerEagle = ~state.outerMaple;
        state.coreWren = state.outerDune & ~state.coreWren;
        state.coreWren = state.innerHarbor ^ state.coreWren;
        state.outerIsland = state.coreWren ^ state.outerIsland;
        state.coreWren = ~state.outerIsland;
        // outerValley goes into kelp, then becomes innerCanyon ^ innerEmber for outerHollow and
        // finally outerPrism | innerCanyon.
        state.outerValley = state.outerDune & state.outerValley;
        state.outerValley = state.innerMeadow ^ state.outerValley;
        state.kelp = state.outerValley ^ state.kelp;
        state.outerValley = state.innerCanyon ^ state.innerEmber;
        state.outerHollow = state.outerValley ^ state.outerHollow;
        state.outerValley = state.outerPrism | state.innerCanyon;
        state.innerMeadow = state.innerEmber & ~state.outerValley;
        state.innerMeadow = state.coreGrove ^ state.innerMeadow;
        // innerEmber & outerValley XOR outerValley equals outerValley & ~innerEmber before kestrel
        // forces coreGrove.
        state.coreGrove = state.innerEmber & state.outerValley;
        state.coreGrove = state.outerValley ^ state.coreGrove;
        state.coreGrove = state.kestrel | state.coreGrove;
        state.coreGrove = state.innerMeadow ^ state.coreGrove;
        state.slate = state.outerValley ^ state.slate;
        state.slate = state.slate & ~state.coreFalcon;
        state.slate = state.coreGrove ^ state.slate;
        // innerEmber & ~outerValley is formed twice, feeding coreCedar and innerRaven; each copy
        // is consumed by its own chain.
        state.coreGrove = state.innerEmber & ~state.outerValley;
        state.coreGrove = state.outerPrism ^ state.coreGrove;
        state.coreGrove = state.coreGrove & ~state.kestrel;
        state.coreGrove = state.coreYarrow ^ state.coreGrove;
        state.coreCedar = state.coreGrove ^ state.coreCedar;
        state.coreGrove = state.innerEmber & ~state.outerValley;
        state.coreGrove = state.willow ^ state.coreGrove;
        state.coreGrove = state.coreGrove & state.kestrel;
        state.coreGrove = state.outerPrism ^ state.coreGrove;
        // innerRaven gathers coreGrove, innerKestrel and slate and is folded into fern, which
        // selects the large group below with outerGlacier, violet, zephyr and outerEmber.
        state.innerRaven = state.coreGrove ^ state.innerRaven;
        state.innerRaven = state.innerRaven | state.innerKestrel;
        state.innerRaven = state.slate ^ state.innerRaven;
        state.fern = state.innerRaven ^ state.fern;
        // fern & ~slate, with slate = fern & ~outerEmber, equals fern & outerEmber, so coreGrove
        // becomes zephyr & ~(fern & outerEmber).
        state.innerRaven = state.fern & ~state.outerGlacier;
        state.slate = state.fern & ~state.outerEmber;
        state.coreGrove = state.fern & ~state.slate;
        state.coreGrove = state.zephyr & ~state.coreGrove;
        state.coreKelp = state.slate ^ state.coreKelp;
        state.willow = state.slate ^ state.zephyr;
        state.coreYarrow = state.zephyr & state.slate;
        state.innerMeadow = state.zephyr & state.slate;
        state.innerHarbor = state.fern & ~state.outerGlacier;
        state.innerHarbor = state.violet ^ state.innerHarbor;
        // outerSummit = fern ^ violet; coreCanyon and outerFern take outerGlacier | outerSummit,
        // innerAnchor and innerAmber take outerSummit & ~outerGlacier.
        state.coreAnchor = state.fern & ~state.violet;
        state.outerSummit = state.fern ^ state.violet;
        state.coreCanyon = state.outerGlacier | state.outerSummit;
        state.innerAnchor = state.outerSummit & ~state.outerGlacier;
        state.outerFern = state.outerGlacier | state.outerSummit;
        state.innerAmber = state.outerSummit & ~state.outerGlacier;
        state.amber = state.zephyr & state.fern;
        state.coreXenon = state.zephyr & ~state.fern;
        state.innerYonder = state.outerGlacier | state.fern;
        state.innerYonder = state.outerSummit ^ state.innerYonder;
        state.outerSummit = state.violet | state.fern;
        state.innerHollow = state.outerGlacier | state.outerSummit;
        state.outerSummit = state.outerSummit & ~state.violet;
        state.outerUmber = state.outerGlacier | state.outerSummit;
        state.innerHollow = state.outerSummit ^ state.innerHollow;
        state.outerSummit = state.zephyr & state.fern;
        state.innerIsland = state.zephyr & ~state.fern;
        // zephyr & ~(outerEmber | fern) XOR outerEmber equals outerEmber | (zephyr & ~fern), which
        // coreZinc holds.
        state.thorn = state.outerEmber | state.fern;
        state.coreHarbor = state.thorn ^ state.zephyr;
        state.coreZinc = state.zephyr & ~state.thorn;
        state.coreZinc = state.outerEmber ^ state.coreZinc;
        state.coreBeacon = state.zephyr & ~state.thorn;
        // innerLagoon, XORed with thorn, is reduced to outerTundra lanes where the result is 0;
        // thorn is then reset to slate ^ (zephyr & ~fern).
        state.innerLagoon = state.thorn ^ state.innerLagoon;
        state.innerLagoon = state.outerTundra & ~state.innerLagoon;
        state.thorn = state.zephyr & ~state.fern;
        state.thorn = state.slate ^ state.thorn;
        // innerOrbit = violet & ~(fern & violet) equals violet & ~fern, and innerOrbit ^
        // (outerGlacier | innerOrbit) reduces to outerGlacier & ~innerOrbit.
        state.innerKelp = state.fern & state.violet;
        state.innerOrbit = state.violet & ~state.innerKelp;
        state.coreCanyon = state.innerOrbit ^ state.coreCanyon;
        state.innerAmber = state.innerOrbit ^ state.innerAmber;
        state.outerUpland = state.outerGlacier | state.innerOrbit;
        state.outerUpland = state.innerOrbit ^ state.outerUpland;
        state.innerJade = state.innerKelp ^ state.innerJade;
        state.innerKelp = state.outerEmber & ~state.fern;
        state.innerOrbit = state.zephyr & ~state.innerKelp;
        state.coreGrove = state.innerKelp ^ state.coreGrove;
        state.outerSummit = state.innerKelp ^ state.outerSummit;
        state.innerMeadow = state.innerKelp ^ state.innerMeadow;
        // innerViolet = innerKelp | fern equals outerEmber | fern; innerKelp ^ (zephyr &
        // ~innerKelp) then equals innerKelp | zephyr.
        state.innerViolet = state.innerKelp | state.fern;
        state.coreYarrow = state.innerViolet ^ state.coreYarrow;
        state.innerOrbit = state.innerViolet ^ state.innerOrbit;
        state.innerOrbit = state.outerTundra & state.innerOrbit;
        state.innerViolet = state.zephyr & ~state.innerKelp;
        state.innerViolet = state.innerKelp ^ state.innerViolet;
        state.outerSlate = state.zephyr & state.innerKelp;
        state.outerSlate = state.slate ^ state.outerSlate;
        state.innerIsland = state.innerKelp ^ state.innerIsland;
        state.coreBirch = state.innerKelp ^ state.zephyr;
        state.outerKestrel = state.zephyr & state.fern;
        state.outerKestrel = state.outerEmber ^ state.outerKestrel;
        state.outerJade = state.outerEmber ^ state.fern;
        state.raven = state.zephyr & state.outerJade;
        state.raven = state.outerEmber ^ state.raven;
        state.outerOrbit = state.outerJade ^ state.zephyr;
        state.coreXenon = state.outerJade ^ state.coreXenon;
        state.outerJade = state.violet & ~state.fern;
        state.innerRaven = state.outerJade ^ state.innerRaven;
        state.outerReed = state.fern ^ state.outerGlacier;
        // outerValley, outerPrism | innerCanyon, becomes outerPrism & ~innerCanyon: 1100 and 1010
        // give 1110 then 0100; kestrel is forced to 1 in those lanes.
        state.outerValley = state.outerValley & ~state.innerCanyon;
        state.kestrel = state.kestrel | state.outerValley;
        state.kestrel = state.innerDelta ^ state.kestrel;
        state.kestrel = state.kestrel & ~state.coreFalcon;
        // innerCanyon ^ (innerEmber & ~innerCanyon) equals innerCanyon | innerEmber; kestrel then
        // absorbs innerXylem, clears innerKestrel lanes and joins innerLotus.
        state.innerDelta = state.innerEmber & ~state.innerCanyon;
        state.innerDelta = state.innerCanyon ^ state.innerDelta;
        state.innerXylem = state.innerDelta ^ state.innerXylem;
        state.kestrel = state.innerXylem ^ state.kestrel;
        state.kestrel = state.kestrel & ~state.innerKestrel;
        state.kestrel = state.coreCedar ^ state.kestrel;
        state.innerLotus = state.kestrel ^ state.innerLotus;
        // innerLotus and outerLagoon give every two-input combination; outerLagoon ^ (outerLagoon
        // & ~innerLotus) makes jade outerLagoon & innerLotus before innerIvory and innerEagle gate
        // it.
        state.kestrel = state.outerLagoon & ~state.innerLotus;
        state.coreCedar = state.outerLagoon ^ state.innerLotus;
        state.innerXylem = state.innerLotus | state.outerLagoon;
        state.innerDelta = state.outerLagoon & ~state.innerLotus;
        state.innerOnyx = state.innerLotus | state.outerLagoon;
        state.innerFern = state.outerLagoon & ~state.innerLotus;
        state.jade = state.outerLagoon & ~state.innerLotus;
        state.jade = state.outerLagoon ^ state.jade;
        state.jade = state.jade & state.innerIvory;
        state.jade = state.innerEagle & ~state.jade;
        // outerAnchor and beacon are read in their entry state; outerViolet gathers them with
        // meadow and coreAmber before it is folded into delta.
        state.outerAnchor = state.innerCanyon & ~state.outerAnchor;
        state.outerAnchor = state.beacon ^ state.outerAnchor;
        state.outerViolet = state.outerAnchor ^ state.outerViolet;
        state.outerViolet = state.outerViolet | state.meadow;
        state.outerViolet = state.coreAmber ^ state.outerViolet;
        state.delta = state.outerViolet ^ state.delta;
        state.outerViolet = state.outerThorn & ~state.delta;
        state.outerViolet = state.lagoon ^ state.outerViolet;
        state.outerViolet = state.tundra | state.outerViolet;
        // coreQuill ^ (coreQuill & ~delta) equals coreQuill & delta: coreQuill=1100, delta=1010
        // gives 0100 then 1000.
        state.coreAmber = state.coreQuill & ~state.delta;
        state.coreAmber = state.coreQuill ^ state.coreAmber;
        state.outerAnchor = state.coreAmber & ~state.tundra;
        state.coreAnchor = state.coreAnchor & state.delta;
        state.coreAnchor = state.outerUpland ^ state.coreAnchor;
        state.coreAnchor = state.lagoon & state.coreAnchor;
        state.beacon = state.delta | state.outerThorn;
        state.beacon = state.harbor ^ state.beacon;
        state.beacon = state.tundra & ~state.beacon;
        state.innerAnchor = state.delta & ~state.innerAnchor;
        state.innerAnchor = state.innerHollow ^ state.innerAnchor;
        state.innerHollow = state.outerXylem & ~state.delta;
        // lagoon ^ (delta | lagoon) equals delta & ~lagoon: delta=1100, lagoon=1010 gives 1110
        // then 0100.
        state.innerValley = state.delta | state.lagoon;
        state.innerValley = state.lagoon ^ state.innerValley;
        state.outerAnchor = state.innerValley ^ state.outerAnchor;
        state.innerSummit = state.innerValley ^ state.innerSummit;
        state.innerSummit = state.outerBirch & ~state.innerSummit;
        state.innerSummit = state.outerAnchor ^ state.innerSummit;
        state.innerValley = state.innerValley & ~state.tundra;
        // tundra & ~outerAnchor is formed three times; the last copy overwrites the field it
        // reads, so it must come after innerGrove and nectar have taken theirs.
        state.outerAnchor = state.delta | state.harbor;
        state.innerGrove = state.tundra & ~state.outerAnchor;
        state.innerGrove = state.outerXylem ^ state.innerGrove;
        state.innerGrove = state.outerBirch & state.innerGrove;
        state.nectar = state.tundra & ~state.outerAnchor;
        state.nectar = state.innerHollow ^ state.nectar;
        state.innerGrove = state.nectar ^ state.innerGrove;
        state.outerAnchor = state.tundra & ~state.outerAnchor;
        state.outerAnchor = state.lagoon ^ state.outerAnchor;
        state.outerAnchor = state.outerBirch & ~state.outerAnchor;
        state.outerQuill = state.delta | state.outerQuill;
        state.outerQuill = state.outerThorn ^ state.outerQuill;
        state.innerXenon = state.outerQuill ^ state.innerXenon;
        state.outerAnchor = state.innerXenon ^ state.outerAnchor;
        state.innerXenon = state.coreThorn ^ state.delta;
        state.innerValley = state.innerXenon ^ state.innerValley;
        // coreCanyon reads outerUpland before outerUpland is rebuilt from outerQuartz and
        // coreQuill.
        state.coreCanyon = state.coreCanyon & ~state.delta;
        state.coreCanyon = state.outerUpland ^ state.coreCanyon;
        state.coreCanyon = state.lagoon & ~state.coreCanyon;
        state.outerUpland = state.outerQuartz & ~state.delta;
        state.outerUpland = state.coreQuill ^ state.outerUpland;
        state.outerYonder = state.outerUpland ^ state.outerYonder;
        state.outerYonder = state.outerBirch & state.outerYonder;
        state.outerViolet = state.outerUpland ^ state.outerViolet;
        state.outerQuartz = state.outerQuartz & ~state.delta;
        state.outerQuartz = state.tundra & ~state.outerQuartz;
        state.outerQuartz = state.innerXenon ^ state.outerQuartz;
        // innerHarbor reads outerReed (fern ^ outerGlacier) before outerReed is reset to tundra |
        // delta.
        state.innerHarbor = state.delta & state.innerHarbor;
        state.innerHarbor = state.outerReed ^ state.innerHarbor;
        state.outerReed = state.tundra | state.delta;
        state.outerYonder = state.outerReed ^ state.outerYonder;
        state.outerFern = state.delta | state.outerFern;
        state.outerFern = state.outerJade ^ state.outerFern;
        state.outerFern = state.lagoon & state.outerFern;
        state.outerFern = state.innerHarbor ^ state.outerFern;
        state.outerJade = state.delta & state.outerJade;
        state.outerJade = state.outerUmber ^ state.outerJade;
        state.outerJade = state.lagoon & ~state.outerJade;
        state.outerJade = state.innerAnchor ^ state.outerJade;
        state.innerAnchor = state.coreQuill & ~state.delta;
        state.innerAnchor = state.coreThorn ^ state.innerAnchor;
        state.innerAnchor = state.innerAnchor & ~state.tundra;
        state.innerAnchor = state.coreAmber ^ state.innerAnchor;
        state.innerAnchor = state.outerBirch & ~state.innerAnchor;
        state.innerRaven = state.delta & state.innerRaven;
        state.innerRaven = state.innerYonder ^ state.innerRaven;
        state.coreCanyon = state.innerRaven ^ state.coreCanyon;
        state.innerAmber = state.delta & ~state.innerAmber;
        state.innerAmber = state.innerJade ^ state.innerAmber;
        state.coreAnchor = state.innerAmber ^ state.coreAnchor;
        state.innerAmber = state.outerThorn & ~state.delta;
        state.innerAmber = state.outerXylem ^ state.innerAmber;
        state.innerAmber = state.innerAmber & ~state.tundra;
        state.innerAmber = state.innerXenon ^ state.innerAmber;
        state.innerAnchor = state.innerAmber ^ state.innerAnchor;
        state.coreThorn = state.delta | state.coreThorn;
        state.coreThorn = state.outerThorn ^ state.coreThorn;
        state.beacon = state.coreThorn ^ state.beacon;
        state.beacon = state.outerBirch & ~state.beacon;
        state.beacon = state.innerValley ^ state.beacon;
        // harbor ^ (harbor & ~delta) equals harbor & delta, the start of innerValley's final chain
        // ending in the outerViolet XOR.
        state.innerValley = state.harbor & ~state.delta;
        state.innerValley = state.harbor ^ state.innerValley;
        state.innerValley = state.innerValley & ~state.tundra;
        state.innerValley = state.delta ^ state.innerValley;
        state.innerValley = state.outerBirch & state.innerValley;
        state.innerValley = state.outerViolet ^ state.innerValley;
        state.coreQuill = state.coreQuill & ~state.delta;
        state.coreQuill = state.coreQuill & state.tundra;
        state.coreQuill = state.outerBirch & ~state.coreQuill;
        state.coreQuill = state.outerQuartz ^ state.coreQuill;
        // outerQuartz = innerEmber & outerPrism & ~innerCanyon is XORed into both coreDelta and
        // outerWren, which merge before coreDelta is folded into xenon.
        state.outerQuartz = state.outerPrism & ~state.innerCanyon;
        state.outerQuartz = state.innerEmber & state.outerQuartz;
        state.coreDelta = state.outerQuartz ^ state.coreDelta;
        state.coreDelta = state.coreFalcon | state.coreDelta;
        state.coreDelta = state.outerValley ^ state.coreDelta;
        state.coreDelta = state.coreDelta & ~state.innerKestrel;
        state.outerWren = state.outerQuartz ^ state.outerWren;
        state.outerWren = state.coreFalcon | state.outerWren;
        state.outerWren = state.outerHollow ^ state.outerWren;
        state.coreDelta = state.outerWren ^ state.coreDelta;
        state.xenon = state.coreDelta ^ state.xenon;
        // outerNorth still holds innerYonder ^ fern formed before those two were rewritten, so
        // this uses the older words; the next call reads the result when it first updates
        // outerNorth.
        state.outerNorth = state.hollow & ~state.outerNorth;
    }
}
