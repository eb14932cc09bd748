/*
 * Updates one shared CipherState in place through a long straight-line run of word-wide AND, OR,
 * XOR and AND-NOT steps, with no branches, loops or lookups. BitsliceRound keeps the state
 * reference from its constructor, and transform reads and writes only that object's numbered
 * fields, so each call starts from the values the previous call left. Short chains combine a few
 * selector fields into a value, which is then XOR-folded into a longer-lived field in the form xN
 * = value ^ xN. That updated field steers the chains that follow. Many fields are reused as
 * scratch and overwritten several times, so every read depends on exactly which earlier writes
 * precede it.
 */
package unnamed;

final class BitsliceRound implements BlockTransform {
    
    /**
     * Every read and write in transform goes through this one object, so any other code holding
     * the same CipherState sees the new field values once a call returns.
     */
    private final CipherState state;
    
    BitsliceRound(final CipherState state) {
        // The reference is stored unchecked; with a null state, transform throws
        // NullPointerException at its first field access.
        this.state = state;
    }
    
    // Applies a fixed sequence of bitwise operations to the shared state words; the byte arrays are not read or written.
    @Override
    public final void transform(final byte[] input, final byte[] output) {
        // The alias only shortens field access and takes no snapshot: each s.xN read returns the
        // most recent write made earlier in this body.
        final CipherState s = this.state;
        
        // Bitwise operators act on each bit position separately, so every step computes many
        // independent one-bit results at once. Example: x67 = 1100 and x34 = 1010 give 1100 & 0101
        // = 0100. Here x34 still has its value from entry; it is replaced only when x73 is folded
        // into it further down.
        s.x67 = s.x67 & ~s.x34;
        s.x67 = s.x139 ^s.x67;
        s.x67 = s.x105 | s.x67;
        s.x67 = s.x69 ^ s.x67;
        // The four-step x67 chain is folded into x64 and then into x45. x64 keeps this value only
        // briefly, because it is reassigned from x62 & ~x152 below, so the result survives in x45.
        s.x64 = s.x67 ^ s.x64;
        s.x45 = s.x64 ^ s.x45;
        s.x114 = s.x2 | s.x114;
        s.x114 = s.x94 ^ s.x114;
        s.x114 = s.x114 | s.x34;
        s.x114 = s.x152 ^ s.x114;
        s.x96 = s.x114 ^ s.x96;
        s.x96 = s.x10 & s.x96;
        s.x96 = s.x141 ^ s.x96;
        // x43 receives the x96 chain here and is not written again in this method. It is read near
        // the end, where it gates x161, x130 and x76 and is XORed into x33.
        s.x43 = s.x96 ^ s.x43;
        s.x78 = s.x116 ^ s.x78;
        // x78 is folded into x30 before x30 and x0 select most of the following block, so this
        // update must come before those reads. x78 itself is reused as scratch on the next line.
        s.x30 = s.x78 ^ s.x30;
        // The block pairs x30 and x0 in each two-input form: AND here, OR into x97, x30 & ~x0 into
        // x18, XOR into x97 again and x0 & ~x30 into x147. Example with x30 = 1100 and x0 = 1010:
        // AND 1000, OR 1110, x30 & ~x0 0100, x0 & ~x30 0010, XOR 0110. Each form is then masked
        // further by x62 or x54.
        s.x78 = s.x30 & s.x0;
        s.x116 = s.x62 & ~s.x78;
        // x96 and x141 both start from x62 & x78. x141 is narrowed by x54 at once, while x96 keeps
        // the plain value until x18 is XORed into it.
        s.x96 = s.x62 & s.x78;
        s.x141 = s.x62 & s.x78;
        s.x141 = s.x54 & ~s.x141;
        s.x114 = s.x54 & s.x78;
        s.x152 = s.x0 & ~s.x78;
        s.x94 = s.x62 & ~s.x152;
        s.x64 = s.x62 & ~s.x152;
        s.x64 = s.x30 ^ s.x64;
        s.x67 = s.x62 & ~s.x152;
        s.x67 = s.x78 ^ s.x67;
        s.x67 = s.x67 | s.x54;
        // x152 is read by the three x62 & ~x152 steps above before it is overwritten with that
        // same expression, so this self-assignment must stay last. Run earlier, it would give them
        // x62 & x152 instead.
        s.x152 = s.x62 & ~s.x152;
        s.x69 = s.x30 | s.x160;
        s.x69 = s.x163 ^ s.x69;
        s.x69 = s.x69 ^ s.x38;
        s.x139 = s.x108 & ~s.x30;
        s.x139 = s.x139 & s.x38;
        s.x139 = s.x163 ^ s.x139;
        s.x139 = s.x139 & ~s.x6;
        s.x139 = s.x69 ^ s.x139;
        // x69 has just been consumed by the x139 chain and is rebuilt here from x160 & ~x30, so
        // x139 depends only on the first definition.
        s.x69 = s.x160 & ~s.x30;
        s.x69 = s.x59 ^ s.x69;
        s.x69 = s.x69 & s.x38;
        s.x97 = s.x30 | s.x0;
        s.x87 = s.x62 & ~s.x97;
        s.x87 = s.x97 ^ s.x87;
        s.x87 = s.x54 & ~s.x87;
        s.x111 = s.x62 & s.x97;
        s.x111 = s.x30 ^ s.x111;
        // This is x114's second definition. The earlier x114 chain has already been folded into
        // x96 and x43, so only x111 and x54 & x78 reach the new value.
        s.x114 = s.x111 ^ s.x114;
        s.x114 = s.x38 | s.x114;
        s.x111 = s.x54 & s.x111;
        s.x162 = s.x97 | s.x54;
        s.x116 = s.x97 ^ s.x116;
        s.x97 = s.x116 ^ s.x54;
        s.x18 = s.x30 & ~s.x0;
        s.x152 = s.x18 ^ s.x152;
        s.x152 = s.x152 & ~s.x54;
        s.x152 = s.x153 ^ s.x152;
        s.x130 = s.x18 ^ s.x62;
        s.x111 = s.x130 ^ s.x111;
        s.x130 = s.x18 & ~s.x54;
        s.x130 = s.x116 ^ s.x130;
        s.x130 = s.x38 | s.x130;
        s.x96 = s.x18 ^ s.x96;
        s.x116 = s.x62 & s.x18;
        s.x116 = s.x78 ^ s.x116;
        s.x116 = s.x54 & ~s.x116;
        s.x116 = s.x96 ^ s.x116;
        s.x116 = s.x116 & ~s.x38;
        s.x116 = s.x97 ^ s.x116;
        s.x18 = s.x62 & s.x18;
        s.x97 = s.x30 ^ s.x0;
        s.x18 = s.x97 ^ s.x18;
        s.x67 = s.x18 ^ s.x67;
        s.x67 = s.x67 & ~s.x38;
        s.x96 = s.x62 & s.x97;
        s.x96 = s.x78 ^ s.x96;
        s.x99 = s.x62 & ~s.x97;
        s.x99 = s.x78 ^ s.x99;
        s.x78 = s.x60 & ~s.x30;
        s.x78 = s.x60 ^ s.x78;
        s.x78 = s.x78 & s.x38;
        // These steps form a per-bit select. With t the value just computed, x30 ^ ((x30 ^ t) &
        // ~x6) gives t where x6 is 0 and x30 where x6 is 1. Example: t = 1010, x30 = 0101, x6 =
        // 0011 give 0101 ^ (1111 & 1100) = 1001. The x14 mask then applies to the selected bits.
        s.x78 = s.x30 ^ s.x78;
        s.x78 = s.x78 & ~s.x6;
        s.x78 = s.x30 ^ s.x78;
        s.x78 = s.x14 & ~s.x78;
        s.x147 = s.x0 & ~s.x30;
        s.x144 = s.x62 & s.x147;
        s.x66 = s.x54 & ~s.x144;
        s.x66 = s.x64 ^ s.x66;
        s.x66 = s.x38 | s.x66;
        s.x66 = s.x111 ^ s.x66;
        s.x144 = s.x54 & s.x144;
        s.x144 = s.x99 ^ s.x144;
        s.x99 = s.x62 & s.x147;
        s.x99 = s.x97 ^ s.x99;
        s.x141 = s.x99 ^ s.x141;
        s.x141 = s.x38 | s.x141;
        s.x99 = s.x62 & s.x147;
        s.x99 = s.x147 ^ s.x99;
        s.x99 = s.x54 & s.x99;
        s.x99 = s.x18 ^ s.x99;
        s.x130 = s.x99 ^ s.x130;
        s.x130 = s.x46 & s.x130;
        s.x130 = s.x66 ^ s.x130;
        // x121 is written only here. It then serves, with x157 and x161, as a selector reused much
        // later in the x29 and x51 blocks, which all see this value.
        s.x121 = s.x130 ^ s.x121;
        s.x161 = s.x121 | s.x161;
        s.x76 = s.x76 & ~s.x121;
        s.x130 = s.x121 | s.x157;
        s.x66 = s.x54 & s.x147;
        s.x66 = s.x153 ^ s.x66;
        s.x66 = s.x66 & ~s.x38;
        s.x66 = s.x144 ^ s.x66;
        s.x66 = s.x46 & ~s.x66;
        s.x66 = s.x116 ^ s.x66;
        // After this update, x9 acts with x134, x115 and x89 as selectors. The steps below form x9
        // & x134, x9 & ~x134, x134 ^ x9 and x134 & ~x9, then mask them by ~x115 and x89.
        s.x9 = s.x66 ^ s.x9;
        s.x66 = s.x9 & s.x134;
        s.x116 = s.x66 & ~s.x115;
        s.x144 = s.x66 & ~s.x115;
        s.x137 = s.x66 ^ s.x137;
        s.x66 = s.x9 & ~s.x134;
        s.x153 = s.x66 & ~s.x115;
        s.x153 = s.x66 ^ s.x153;
        s.x99 = s.x66 ^ s.x115;
        s.x18 = s.x89 & ~s.x99;
        s.x97 = s.x89 & s.x99;
        s.x97 = s.x137 ^ s.x97;
        s.x66 = s.x66 & s.x89;
        s.x66 = s.x153 ^ s.x66;
        s.x153 = s.x134 ^ s.x9;
        s.x137 = s.x153 & ~s.x89;
        s.x151 = s.x153 ^ s.x151;
        s.x111 = s.x89 & s.x151;
        s.x64 = s.x89 & ~s.x151;
        s.x64 = s.x9 ^ s.x64;
        s.x74 = s.x134 | s.x9;
        // x74 is x134 | x9, so this yields x134 & ~x9, the same value the x151 step takes a little
        // further on. Example: x134 = 1100 and x9 = 1010 give x74 = 1110 and a result of 0100.
        s.x124 = s.x74 & ~s.x9;
        s.x143 = s.x89 | s.x124;
        s.x143 = s.x99 ^ s.x143;
        s.x164 = s.x124 ^ s.x164;
        s.x124 = s.x164 & s.x89;
        s.x124 = s.x9 ^ s.x124;
        s.x164 = s.x164 & s.x89;
        s.x116 = s.x74 ^ s.x116;
        s.x164 = s.x116 ^ s.x164;
        s.x86 = s.x74 ^ s.x86;
        s.x86 = s.x86 & ~s.x89;
        s.x116 = s.x9 & ~s.x115;
        s.x116 = s.x134 ^ s.x116;
        s.x116 = s.x116 & ~s.x89;
        s.x116 = s.x151 ^ s.x116;
        s.x151 = s.x134 & ~s.x9;
        s.x144 = s.x151 ^ s.x144;
        s.x18 = s.x144 ^ s.x18;
        s.x144 = s.x151 & ~s.x115;
        s.x144 = s.x74 ^ s.x144;
        s.x111 = s.x144 ^ s.x111;
        s.x137 = s.x144 ^ s.x137;
        s.x151 = s.x151 & ~s.x115;
        s.x151 = s.x9 ^ s.x151;
        s.x158 = s.x151 ^ s.x158;
        s.x151 = s.x9 ^ s.x115;
        s.x151 = s.x89 | s.x151;
        s.x151 = s.x153 ^ s.x151;
        s.x94 = s.x147 ^ s.x94;
        s.x94 = s.x54 & s.x94;
        s.x94 = s.x96 ^ s.x94;
        s.x67 = s.x94 ^ s.x67;
        // This is another per-bit select: x126 ^ ((x126 ^ x30) & ~x38) keeps x126 where x38 is 1
        // and takes x30 where x38 is 0. x126 is reassigned from x60 & ~x30 only after this read.
        s.x94 = s.x126 ^ s.x30;
        s.x94 = s.x94 & ~s.x38;
        s.x94 = s.x126 ^ s.x94;
        s.x94 = s.x6 | s.x94;
        s.x126 = s.x60 & ~s.x30;
        s.x65 = s.x126 ^ s.x65;
        s.x65 = s.x6 | s.x65;
        s.x96 = s.x126 & s.x38;
        s.x96 = s.x163 ^ s.x96;
        s.x96 = s.x6 | s.x96;
        s.x96 = s.x126 ^ s.x96;
        s.x96 = s.x14 & s.x96;
        s.x96 = s.x139 ^ s.x96;
        // x33 is folded in last, and x96 becomes the selector for the next block. With x41, x57
        // and x3 it produces x137, x131, x106 and others, and it also masks x164, x158, x124, x18,
        // x64, x111 and x86 from the x9 block.
        s.x96 = s.x96 ^ s.x33;
        s.x164 = s.x164 & ~s.x96;
        s.x164 = s.x137 ^ s.x164;
        s.x137 = s.x96 & ~s.x41;
        s.x139 = s.x57 & s.x137;
        s.x137 = s.x137 ^ s.x57;
        s.x13 = s.x137 ^ s.x13;
        s.x158 = s.x158 | s.x96;
        s.x137 = s.x41 | s.x96;
        s.x126 = s.x57 & ~s.x137;
        s.x126 = s.x96 ^ s.x126;
        s.x126 = s.x126 & s.x3;
        s.x163 = s.x57 & s.x137;
        s.x147 = s.x57 & ~s.x137;
        s.x153 = s.x3 & ~s.x147;
        s.x153 = s.x128 ^ s.x153;
        // x137 is x41 | x96 at this point, so the result equals x41 & ~x96. x128 is reused only
        // after its old value has gone into x153 on the line above.
        s.x128 = s.x137 & ~s.x96;
        s.x144 = s.x137 ^ s.x57;
        s.x74 = s.x3 | s.x144;
        s.x131 = s.x137 ^ s.x131;
        s.x126 = s.x131 ^ s.x126;
        s.x131 = s.x96 & s.x41;
        s.x99 = s.x3 | s.x131;
        s.x100 = s.x131 ^ s.x57;
        s.x100 = s.x100 ^ s.x3;
        s.x138 = s.x96 & ~s.x131;
        s.x139 = s.x138 ^ s.x139;
        s.x72 = s.x138 ^ s.x72;
        s.x72 = s.x3 | s.x72;
        s.x72 = s.x57 ^ s.x72;
        s.x150 = s.x138 ^ s.x150;
        s.x138 = s.x3 & ~s.x150;
        s.x106 = s.x41 ^ s.x96;
        s.x163 = s.x106 ^ s.x163;
        s.x163 = s.x3 | s.x163;
        s.x155 = s.x57 & s.x106;
        s.x155 = s.x131 ^ s.x155;
        s.x155 = s.x155 & ~s.x3;
        s.x155 = s.x150 ^ s.x155;
        s.x150 = s.x57 & s.x106;
        s.x150 = s.x128 ^ s.x150;
        s.x150 = s.x3 & ~s.x150;
        s.x106 = s.x57 & ~s.x106;
        s.x106 = s.x137 ^ s.x106;
        s.x106 = s.x3 | s.x106;
        s.x106 = s.x147 ^ s.x106;
        s.x79 = s.x96 ^ s.x79;
        s.x163 = s.x79 ^ s.x163;
        s.x127 = s.x79 ^ s.x127;
        s.x124 = s.x96 | s.x124;
        s.x124 = s.x66 ^ s.x124;
        s.x66 = s.x3 & ~s.x96;
        s.x66 = s.x139 ^ s.x66;
        s.x18 = s.x18 & ~s.x96;
        s.x18 = s.x97 ^ s.x18;
        s.x64 = s.x64 & ~s.x96;
        s.x64 = s.x151 ^ s.x64;
        s.x151 = s.x57 & ~s.x96;
        s.x151 = s.x96 ^ s.x151;
        s.x150 = s.x151 ^ s.x150;
        s.x151 = s.x3 | s.x151;
        s.x111 = s.x111 & ~s.x96;
        s.x111 = s.x116 ^ s.x111;
        s.x86 = s.x96 | s.x86;
        s.x86 = s.x143 ^ s.x86;
        // x143 reads x59 before x59 is overwritten with x143 & x38, and x75 is read twice before
        // its own reassignment, so this group depends on its exact order.
        s.x143 = s.x75 & ~s.x30;
        s.x143 = s.x59 ^ s.x143;
        s.x59 = s.x143 & s.x38;
        s.x71 = s.x143 ^ s.x71;
        s.x143 = s.x108 & ~s.x30;
        s.x143 = s.x160 ^ s.x143;
        s.x59 = s.x143 ^ s.x59;
        s.x59 = s.x6 | s.x59;
        s.x75 = s.x75 & ~s.x30;
        s.x75 = s.x108 ^ s.x75;
        s.x75 = s.x75 & s.x38;
        // x160 was read as an input by the earlier x69 and x143 steps. From here on it holds x30 ^
        // x62.
        s.x160 = s.x30 ^ s.x62;
        s.x162 = s.x160 ^ s.x162;
        s.x141 = s.x162 ^ s.x141;
        s.x87 = s.x160 ^ s.x87;
        s.x114 = s.x87 ^ s.x114;
        s.x114 = s.x46 & ~s.x114;
        s.x114 = s.x67 ^ s.x114;
        // x11 receives this result and is read only once more, near the end, where it masks x160.
        s.x11 = s.x114 ^ s.x11;
        s.x114 = s.x30 | s.x60;
        s.x114 = s.x92 ^ s.x114;
        s.x69 = s.x114 ^ s.x69;
        s.x75 = s.x114 ^ s.x75;
        s.x59 = s.x75 ^ s.x59;
        s.x75 = s.x30 | s.x60;
        s.x75 = s.x22 ^ s.x75;
        s.x75 = s.x75 & ~s.x38;
        s.x75 = s.x6 | s.x75;
        s.x75 = s.x69 ^ s.x75;
        s.x75 = s.x14 & ~s.x75;
        s.x69 = s.x30 | s.x108;
        s.x69 = s.x38 & s.x69;
        s.x69 = s.x143 ^ s.x69;
        s.x94 = s.x69 ^ s.x94;
        s.x78 = s.x94 ^ s.x78;
        // The updated x29 drives the next block with x45, which forms x45 ^ x29, x45 & ~x29, x45 &
        // x29 and x29 & ~x45. x29 is also ORed into x95 and x107 and masks x113 and x145 by ~x29.
        s.x29 = s.x78 ^ s.x29;
        s.x78 = s.x45 ^ s.x29;
        s.x95 = s.x29 | s.x95;
        s.x95 = s.x73 ^ s.x95;
        // x95 is split against x121 both ways. It must be read into x73 before it is replaced by
        // x121 & ~x95; x145 follows the same pattern below.
        s.x73 = s.x95 & ~s.x121;
        s.x95 = s.x121 & ~s.x95;
        s.x113 = s.x113 & ~s.x29;
        s.x113 = s.x110 ^ s.x113;
        s.x73 = s.x113 ^ s.x73;
        // x34 takes its only new value here. Its reads near the start used the entry value, while
        // the later x26 and x105 blocks see this one.
        s.x34 = s.x73 ^ s.x34;
        s.x95 = s.x113 ^ s.x95;
        s.x149 = s.x95 ^ s.x149;
        s.x145 = s.x145 & ~s.x29;
        s.x145 = s.x85 ^ s.x145;
        s.x85 = s.x145 & ~s.x121;
        s.x145 = s.x121 & ~s.x145;
        s.x95 = s.x45 & ~s.x29;
        s.x113 = s.x95 & ~s.x37;
        s.x73 = s.x95 & ~s.x37;
        s.x110 = s.x45 & s.x29;
        s.x94 = s.x29 & ~s.x110;
        s.x69 = s.x37 | s.x94;
        s.x143 = s.x29 | s.x45;
        // x29 | x45 followed by & ~x29 leaves x45 & ~x29, the same value x95 received a few steps
        // earlier. Example: x29 = 1100 and x45 = 1010 give 1110, then 0010.
        s.x143 = s.x143 & ~s.x29;
        s.x107 = s.x29 | s.x107;
        s.x107 = s.x120 ^ s.x107;
        s.x85 = s.x107 ^ s.x85;
        // x62 gated most of the x30 and x0 block and is updated only now, after all of those
        // reads.
        s.x62 = s.x85 ^ s.x62;
        s.x145 = s.x107 ^ s.x145;
        s.x52 = s.x145 ^ s.x52;
        s.x145 = s.x29 & ~s.x45;
        s.x122 = s.x30 ^ s.x122;
        s.x68 = s.x122 ^ s.x68;
        s.x68 = s.x68 & ~s.x38;
        s.x68 = s.x152 ^ s.x68;
        s.x68 = s.x46 & s.x68;
        s.x68 = s.x141 ^ s.x68;
        // x61 is updated and, with x15, x23 and x31, selects the next block. Its results are
        // masked by x7 and x39 and folded into x136, x50, x122, x54 and x32.
        s.x61 = s.x68 ^ s.x61;
        s.x68 = s.x31 | s.x61;
        s.x141 = s.x15 & ~s.x61;
        s.x152 = s.x15 & ~s.x61;
        s.x122 = s.x15 & s.x61;
        s.x122 = s.x31 & ~s.x122;
        s.x133 = s.x61 ^ s.x133;
        s.x107 = s.x61 & ~s.x23;
        s.x85 = s.x15 & s.x107;
        s.x120 = s.x61 & ~s.x107;
        s.x114 = s.x31 & ~s.x120;
        s.x92 = s.x15 & ~s.x107;
        s.x92 = s.x107 ^ s.x92;
        s.x67 = s.x61 & s.x23;
        s.x87 = s.x67 ^ s.x15;
        s.x68 = s.x87 ^ s.x68;
        s.x87 = s.x87 & s.x31;
        s.x160 = s.x15 & s.x61;
        s.x162 = s.x15 & ~s.x61;
        s.x162 = s.x162 & s.x31;
        s.x162 = s.x140 ^ s.x162;
        s.x162 = s.x7 & ~s.x162;
        s.x140 = s.x15 & ~s.x61;
        s.x140 = s.x107 ^ s.x140;
        s.x107 = s.x15 & s.x61;
        s.x107 = s.x67 ^ s.x107;
        s.x116 = s.x107 & s.x31;
        s.x97 = s.x107 & ~s.x31;
        // x107 ^ (x107 & ~x31) leaves x107 & x31, the value x116 took on the step above. The x97
        // chain then masks it by x7 and ORs in x39.
        s.x97 = s.x107 ^ s.x97;
        s.x97 = s.x7 & s.x97;
        s.x97 = s.x39 | s.x97;
        s.x107 = s.x15 & s.x61;
        s.x139 = s.x15 & ~s.x61;
        s.x139 = s.x67 ^ s.x139;
        s.x139 = s.x139 & s.x31;
        s.x139 = s.x133 ^ s.x139;
        s.x139 = s.x7 & s.x139;
        s.x133 = s.x23 ^ s.x61;
        s.x107 = s.x133 ^ s.x107;
        s.x107 = s.x107 & ~s.x31;
        s.x107 = s.x140 ^ s.x107;
        s.x67 = s.x15 & ~s.x133;
        s.x67 = s.x67 & s.x31;
        s.x141 = s.x133 ^ s.x141;
        s.x116 = s.x141 ^ s.x116;
        s.x116 = s.x7 & s.x116;
        s.x116 = s.x68 ^ s.x116;
        s.x87 = s.x133 ^ s.x87;
        s.x136 = s.x87 ^ s.x136;
        // x110 still holds x45 & x29 from the x29 block. Its later reads in the x53 block see that
        // same value until it is reassigned in the x22 block.
        s.x87 = s.x61 & ~s.x110;
        s.x133 = s.x23 & ~s.x61;
        s.x68 = s.x31 & ~s.x133;
        s.x68 = s.x140 ^ s.x68;
        s.x68 = s.x7 & s.x68;
        s.x152 = s.x133 ^ s.x152;
        s.x140 = s.x31 & ~s.x152;
        s.x140 = s.x120 ^ s.x140;
        s.x68 = s.x140 ^ s.x68;
        s.x68 = s.x68 & ~s.x39;
        s.x68 = s.x116 ^ s.x68;
        s.x50 = s.x68 ^ s.x50;
        s.x152 = s.x31 & ~s.x152;
        s.x152 = s.x92 ^ s.x152;
        s.x162 = s.x152 ^ s.x162;
        s.x152 = s.x133 | s.x61;
        s.x160 = s.x152 ^ s.x160;
        s.x122 = s.x160 ^ s.x122;
        s.x122 = s.x7 & s.x122;
        s.x122 = s.x114 ^ s.x122;
        s.x122 = s.x122 | s.x39;
        s.x122 = s.x136 ^ s.x122;
        // x28 is folded in last. x28 is only read in this method, never written.
        s.x122 = s.x122 ^ s.x28;
        s.x85 = s.x152 ^ s.x85;
        s.x67 = s.x85 ^ s.x67;
        s.x139 = s.x67 ^ s.x139;
        s.x139 = s.x139 & ~s.x39;
        s.x139 = s.x162 ^ s.x139;
        // x54 is updated only after the x30 and x0 block, the x96 block and this block have read
        // it. The x54 & ~x0 steps near the end see the new value.
        s.x54 = s.x139 ^ s.x54;
        s.x139 = s.x15 & s.x133;
        s.x139 = s.x133 ^ s.x139;
        s.x139 = s.x7 & ~s.x139;
        s.x139 = s.x107 ^ s.x139;
        s.x97 = s.x139 ^ s.x97;
        s.x32 = s.x97 ^ s.x32;
        s.x108 = s.x108 & ~s.x30;
        s.x108 = s.x60 ^ s.x108;
        s.x108 = s.x108 & s.x38;
        s.x108 = s.x6 | s.x108;
        s.x108 = s.x71 ^ s.x108;
        s.x75 = s.x108 ^ s.x75;
        // x55 receives the x75 chain, masks x48 and x91 at once, and then serves as a mask
        // throughout the x63 block.
        s.x55 = s.x75 ^ s.x55;
        s.x48 = s.x48 & ~s.x55;
        s.x91 = s.x55 & ~s.x91;
        s.x75 = s.x30 | s.x60;
        s.x75 = s.x38 & ~s.x75;
        s.x65 = s.x75 ^ s.x65;
        s.x65 = s.x14 & s.x65;
        s.x65 = s.x59 ^ s.x65;
        // The updated x51 drives the next block with x5, x27 and x121. It forms x5 | x51, x51 &
        // ~x5, x51 & x5, x5 ^ x51 and x5 & ~x51, combines each with x27, and ORs each with or
        // masks each by x121.
        s.x51 = s.x65 ^ s.x51;
        s.x142 = s.x51 ^ s.x142;
        s.x65 = s.x5 | s.x51;
        s.x59 = s.x27 | s.x65;
        s.x59 = s.x121 | s.x59;
        s.x65 = s.x27 | s.x65;
        s.x75 = s.x51 & ~s.x5;
        s.x108 = s.x75 & ~s.x27;
        s.x71 = s.x75 & ~s.x121;
        s.x97 = s.x75 ^ s.x27;
        s.x97 = s.x97 ^ s.x121;
        s.x139 = s.x51 & ~s.x75;
        s.x107 = s.x121 | s.x139;
        s.x107 = s.x51 ^ s.x107;
        s.x133 = s.x139 ^ s.x27;
        s.x133 = s.x133 & ~s.x121;
        s.x133 = s.x157 ^ s.x133;
        s.x65 = s.x139 ^ s.x65;
        s.x65 = s.x65 & ~s.x121;
        s.x65 = s.x51 ^ s.x65;
        s.x139 = s.x75 & ~s.x27;
        s.x157 = s.x27 | s.x75;
        // x157 was read into x133 just above before being reused for x27 | x75. x76 was masked by
        // ~x121 much earlier, and this XOR adds to that value.
        s.x76 = s.x157 ^ s.x76;
        s.x157 = s.x51 & ~s.x27;
        s.x162 = s.x51 & s.x5;
        s.x67 = s.x5 ^ s.x51;
        s.x85 = s.x67 & ~s.x27;
        s.x85 = s.x162 ^ s.x85;
        s.x161 = s.x85 ^ s.x161;
        s.x85 = s.x67 & ~s.x27;
        s.x85 = s.x75 ^ s.x85;
        s.x157 = s.x67 ^ s.x157;
        s.x157 = s.x121 | s.x157;
        s.x75 = s.x5 & ~s.x51;
        s.x162 = s.x27 | s.x75;
        s.x162 = s.x67 ^ s.x162;
        s.x157 = s.x162 ^ s.x157;
        s.x162 = s.x27 | s.x75;
        s.x162 = s.x5 ^ s.x162;
        s.x152 = s.x121 | s.x162;
        s.x71 = s.x162 ^ s.x71;
        // x75 is x5 & ~x51 here, so x75 | x51 equals x5 | x51. Example: x5 = 1100 and x51 = 1010
        // give x75 = 0100 and a result of 1110.
        s.x162 = s.x75 | s.x51;
        s.x136 = s.x162 & ~s.x27;
        s.x130 = s.x136 ^ s.x130;
        s.x59 = s.x136 ^ s.x59;
        s.x136 = s.x162 & ~s.x27;
        s.x136 = s.x51 ^ s.x136;
        s.x152 = s.x136 ^ s.x152;
        s.x136 = s.x162 & ~s.x27;
        s.x136 = s.x67 ^ s.x136;
        s.x136 = s.x121 | s.x136;
        s.x139 = s.x162 ^ s.x139;
        s.x136 = s.x139 ^ s.x136;
        s.x139 = s.x75 & ~s.x27;
        s.x139 = s.x67 ^ s.x139;
        s.x139 = s.x121 | s.x139;
        s.x139 = s.x142 ^ s.x139;
        s.x108 = s.x75 ^ s.x108;
        s.x108 = s.x108 ^ s.x121;
        // x1 and x17 are read with their entry values. Both are reused as scratch in the x12
        // block: x17 from x70 | x36 and x1 from several x12 masks.
        s.x1 = s.x17 & ~s.x1;
        s.x25 = s.x1 & ~s.x25;
        s.x25 = s.x33 & ~s.x25;
        s.x80 = s.x25 ^ s.x80;
        s.x80 = s.x80 | s.x63;
        s.x80 = s.x103 ^ s.x80;
        // x12 is updated and, with x4, x36, x112, x146, x20 and x101, selects the next block.
        s.x12 = s.x80 ^ s.x12;
        s.x80 = s.x12 & ~s.x101;
        s.x80 = s.x80 & ~s.x36;
        s.x103 = s.x12 & s.x4;
        s.x103 = s.x20 ^ s.x103;
        s.x25 = s.x4 ^ s.x12;
        s.x33 = s.x12 & ~s.x112;
        s.x33 = s.x112 ^ s.x33;
        s.x33 = s.x33 | s.x36;
        s.x1 = s.x12 & s.x4;
        s.x1 = s.x70 ^ s.x1;
        s.x70 = s.x12 & ~s.x146;
        s.x70 = s.x112 ^ s.x70;
        s.x17 = s.x70 | s.x36;
        s.x17 = s.x25 ^ s.x17;
        s.x70 = s.x70 | s.x36;
        s.x70 = s.x1 ^ s.x70;
        s.x70 = s.x28 | s.x70;
        s.x1 = s.x12 & ~s.x20;
        s.x1 = s.x98 ^ s.x1;
        s.x33 = s.x1 ^ s.x33;
        s.x104 = s.x12 & s.x104;
        s.x104 = s.x36 | s.x104;
        s.x1 = s.x12 & ~s.x4;
        s.x1 = s.x146 ^ s.x1;
        s.x104 = s.x1 ^ s.x104;
        s.x70 = s.x104 ^ s.x70;
        s.x129 = s.x12 & ~s.x129;
        s.x129 = s.x101 ^ s.x129;
        s.x80 = s.x129 ^ s.x80;
        s.x129 = s.x12 & ~s.x146;
        s.x129 = s.x129 & ~s.x36;
        s.x129 = s.x103 ^ s.x129;
        s.x129 = s.x129 & ~s.x28;
        s.x129 = s.x17 ^ s.x129;
        // x146 is read three times above before this step replaces it. The new value is folded
        // into x77 here and into x88 later.
        s.x146 = s.x12 & s.x146;
        s.x146 = s.x112 ^ s.x146;
        s.x77 = s.x146 ^ s.x77;
        s.x77 = s.x28 | s.x77;
        s.x77 = s.x33 ^ s.x77;
        s.x33 = s.x58 & ~s.x77;
        s.x33 = s.x70 ^ s.x33;
        // x63 carries the combined x77 and x70 result. In the next block x63, x31, x39, x55 and
        // x47 supply the masks.
        s.x63 = s.x33 ^ s.x63;
        s.x33 = s.x31 & ~s.x63;
        s.x112 = s.x39 & ~s.x33;
        s.x17 = s.x33 ^ s.x39;
        s.x17 = s.x17 & ~s.x55;
        s.x103 = s.x39 & s.x33;
        s.x103 = s.x103 & ~s.x55;
        s.x103 = s.x33 ^ s.x103;
        s.x101 = s.x31 & ~s.x33;
        s.x104 = s.x39 & ~s.x101;
        s.x104 = s.x101 ^ s.x104;
        s.x101 = s.x39 & ~s.x101;
        s.x101 = s.x55 | s.x101;
        s.x1 = s.x39 & ~s.x33;
        s.x98 = s.x63 ^ s.x31;
        s.x25 = s.x39 & s.x98;
        s.x25 = s.x33 ^ s.x25;
        s.x142 = s.x39 & s.x98;
        s.x67 = s.x98 ^ s.x39;
        s.x67 = s.x67 & ~s.x55;
        s.x112 = s.x98 ^ s.x112;
        s.x101 = s.x112 ^ s.x101;
        s.x98 = s.x39 & ~s.x98;
        s.x98 = s.x33 ^ s.x98;
        s.x48 = s.x98 ^ s.x48;
        s.x48 = s.x47 & ~s.x48;
        s.x98 = s.x63 & s.x31;
        s.x98 = s.x39 & s.x98;
        s.x98 = s.x31 ^ s.x98;
        s.x98 = s.x55 | s.x98;
        s.x33 = s.x39 & ~s.x63;
        s.x98 = s.x33 ^ s.x98;
        s.x124 = s.x63 & ~s.x124;
        s.x124 = s.x64 ^ s.x124;
        // This second update of x12 comes after every read of its earlier value, so the later x12
        // & x4 step uses the new one.
        s.x12 = s.x124 ^ s.x12;
        s.x164 = s.x164 & ~s.x63;
        s.x164 = s.x86 ^ s.x164;
        // x30 changes again here. The x60, x22 and x0 blocks further down read this new value.
        s.x30 = s.x164 ^ s.x30;
        s.x164 = s.x63 | s.x31;
        s.x118 = s.x164 ^ s.x118;
        s.x124 = s.x55 & ~s.x118;
        s.x124 = s.x104 ^ s.x124;
        s.x124 = s.x47 & ~s.x124;
        s.x118 = s.x55 | s.x118;
        s.x64 = s.x55 & ~s.x164;
        s.x64 = s.x112 ^ s.x64;
        s.x64 = s.x47 & s.x64;
        s.x112 = s.x39 & s.x63;
        s.x111 = s.x63 & ~s.x111;
        s.x111 = s.x86 ^ s.x111;
        s.x26 = s.x111 ^ s.x26;
        s.x111 = s.x50 & s.x26;
        s.x86 = s.x34 ^ s.x26;
        s.x33 = s.x34 & s.x26;
        s.x162 = s.x34 & ~s.x26;
        // x162 is x34 & ~x26, so x26 | x162 equals x26 | x34, the same value x92 takes two steps
        // later.
        s.x114 = s.x26 | s.x162;
        s.x160 = s.x26 & ~s.x34;
        s.x92 = s.x26 | s.x34;
        s.x68 = s.x39 & ~s.x63;
        s.x68 = s.x63 ^ s.x68;
        s.x116 = s.x68 & ~s.x55;
        s.x158 = s.x63 & s.x158;
        s.x158 = s.x18 ^ s.x158;
        s.x40 = s.x158 ^ s.x40;
        s.x123 = s.x63 ^ s.x123;
        s.x91 = s.x123 ^ s.x91;
        s.x67 = s.x123 ^ s.x67;
        s.x67 = s.x47 & s.x67;
        s.x67 = s.x91 ^ s.x67;
        s.x91 = s.x63 & ~s.x31;
        s.x142 = s.x91 ^ s.x142;
        s.x17 = s.x142 ^ s.x17;
        s.x48 = s.x17 ^ s.x48;
        s.x125 = s.x91 ^ s.x125;
        s.x125 = s.x125 & ~s.x55;
        s.x125 = s.x25 ^ s.x125;
        s.x125 = s.x47 & s.x125;
        s.x125 = s.x103 ^ s.x125;
        s.x125 = s.x89 | s.x125;
        s.x112 = s.x91 ^ s.x112;
        s.x112 = s.x47 & ~s.x112;
        s.x112 = s.x101 ^ s.x112;
        s.x125 = s.x112 ^ s.x125;
        s.x8 = s.x125 ^ s.x8;
        s.x125 = s.x39 & s.x91;
        s.x125 = s.x91 ^ s.x125;
        s.x125 = s.x125 & ~s.x55;
        s.x125 = s.x164 ^ s.x125;
        s.x124 = s.x125 ^ s.x124;
        s.x124 = s.x124 & ~s.x89;
        s.x124 = s.x48 ^ s.x124;
        s.x124 = s.x124 ^ s.x58;
        s.x1 = s.x91 ^ s.x1;
        s.x116 = s.x1 ^ s.x116;
        s.x64 = s.x116 ^ s.x64;
        s.x91 = s.x31 | s.x91;
        s.x116 = s.x91 ^ s.x39;
        s.x116 = s.x116 & ~s.x55;
        s.x116 = s.x68 ^ s.x116;
        s.x116 = s.x47 & ~s.x116;
        s.x116 = s.x98 ^ s.x116;
        s.x116 = s.x89 | s.x116;
        s.x116 = s.x67 ^ s.x116;
        // x60 was read as an input in the earlier x30 chains and the x108 chain. It now pairs with
        // x30 and, later, with x22.
        s.x60 = s.x116 ^ s.x60;
        s.x116 = s.x30 | s.x60;
        // (x30 | x60) ^ x60 is x30 & ~x60. The three steps after it store x60 & ~x30 into x67, x68
        // and x48, and x68 and x48 are later combined with x22 terms.
        s.x116 = s.x60 ^ s.x116;
        s.x67 = s.x60 & ~s.x30;
        s.x98 = s.x60 & ~s.x122;
        s.x68 = s.x60 & ~s.x30;
        s.x1 = s.x30 | s.x60;
        s.x48 = s.x60 & ~s.x30;
        s.x91 = s.x39 & s.x91;
        s.x91 = s.x164 ^ s.x91;
        s.x118 = s.x91 ^ s.x118;
        s.x118 = s.x47 & s.x118;
        s.x91 = s.x55 | s.x91;
        s.x91 = s.x104 ^ s.x91;
        s.x118 = s.x91 ^ s.x118;
        s.x118 = s.x118 & ~s.x89;
        s.x118 = s.x64 ^ s.x118;
        // x10 was read at the start in the x96 chain with its entry value. From here it holds the
        // x118 result and masks the x2 and x105 combinations below.
        s.x10 = s.x118 ^ s.x10;
        s.x77 = s.x77 & ~s.x58;
        s.x77 = s.x70 ^ s.x77;
        // x53 is updated and, with x29, x45, x37, x110, x145 and x78, drives the next block, whose
        // results are gated by x61 and x7.
        s.x53 = s.x77 ^ s.x53;
        s.x77 = s.x29 ^ s.x53;
        s.x77 = s.x77 & ~s.x37;
        s.x70 = s.x53 & s.x110;
        s.x70 = s.x70 & ~s.x37;
        s.x118 = s.x53 & s.x145;
        s.x118 = s.x78 ^ s.x118;
        s.x118 = s.x118 & ~s.x37;
        s.x64 = s.x53 & s.x78;
        s.x64 = s.x78 ^ s.x64;
        s.x91 = s.x53 & ~s.x29;
        s.x91 = s.x91 & s.x37;
        s.x104 = s.x53 & ~s.x45;
        s.x113 = s.x104 ^ s.x113;
        s.x113 = s.x61 & s.x113;
        s.x104 = s.x53 & ~s.x45;
        s.x104 = s.x94 ^ s.x104;
        s.x118 = s.x104 ^ s.x118;
        s.x113 = s.x118 ^ s.x113;
        s.x113 = s.x113 | s.x7;
        s.x118 = s.x95 ^ s.x53;
        s.x118 = s.x118 ^ s.x37;
        s.x104 = s.x53 & ~s.x29;
        s.x104 = s.x29 ^ s.x104;
        s.x164 = s.x104 & ~s.x37;
        s.x164 = s.x78 ^ s.x164;
        s.x104 = s.x37 | s.x104;
        s.x104 = s.x53 ^ s.x104;
        s.x104 = s.x61 & s.x104;
        s.x104 = s.x164 ^ s.x104;
        s.x113 = s.x104 ^ s.x113;
        // x2's entry value was read only by the first x114 chain. The updated x2 masks x149, x162,
        // x86 and x160 here and later gates the x105 combinations.
        s.x2 = s.x113 ^ s.x2;
        s.x113 = s.x2 & ~s.x149;
        s.x104 = s.x2 & ~s.x149;
        s.x164 = s.x162 & s.x2;
        s.x164 = s.x10 | s.x164;
        s.x125 = s.x2 & ~s.x149;
        s.x125 = s.x2 ^ s.x125;
        s.x112 = s.x86 & ~s.x2;
        s.x101 = s.x2 & ~s.x160;
        s.x101 = s.x101 & ~s.x10;
        s.x103 = s.x53 & ~s.x29;
        s.x103 = s.x110 ^ s.x103;
        s.x73 = s.x103 ^ s.x73;
        s.x73 = s.x61 & s.x73;
        s.x103 = s.x53 & s.x110;
        s.x103 = s.x78 ^ s.x103;
        s.x25 = s.x53 & s.x45;
        s.x91 = s.x25 ^ s.x91;
        s.x91 = s.x61 & s.x91;
        s.x91 = s.x70 ^ s.x91;
        s.x91 = s.x7 | s.x91;
        s.x25 = s.x37 | s.x25;
        s.x25 = s.x64 ^ s.x25;
        s.x73 = s.x25 ^ s.x73;
        s.x95 = s.x53 & s.x95;
        s.x95 = s.x29 ^ s.x95;
        s.x69 = s.x95 ^ s.x69;
        s.x69 = s.x61 & ~s.x69;
        s.x145 = s.x145 ^ s.x53;
        s.x95 = s.x53 & ~s.x110;
        s.x95 = s.x143 ^ s.x95;
        s.x95 = s.x37 & ~s.x95;
        s.x95 = s.x103 ^ s.x95;
        s.x87 = s.x95 ^ s.x87;
        s.x91 = s.x87 ^ s.x91;
        // x4 was read in the x12 block with its entry value. Its new value pairs with x26 to form
        // x4 & x26, x4 & ~x26, x26 ^ x4, x26 | x4 and x26 & ~x4, each combined with x50.
        s.x4 = s.x91 ^ s.x4;
        s.x91 = s.x12 & s.x4;
        s.x87 = s.x4 & s.x26;
        s.x95 = s.x50 & s.x87;
        s.x111 = s.x87 ^ s.x111;
        s.x143 = s.x4 & ~s.x26;
        // x4 & ~(x4 & ~x26) is x4 & x26, the value x87 took above. Example: x4 = 1100 and x26 =
        // 1010 give x143 = 0100 and x25 = 1000.
        s.x25 = s.x4 & ~s.x143;
        s.x64 = s.x50 & ~s.x25;
        s.x70 = s.x50 & ~s.x143;
        s.x17 = s.x50 & s.x143;
        s.x142 = s.x50 & s.x143;
        s.x123 = s.x50 & s.x143;
        s.x123 = s.x26 ^ s.x123;
        s.x95 = s.x143 ^ s.x95;
        s.x158 = s.x50 & s.x143;
        s.x143 = s.x50 & ~s.x143;
        s.x143 = s.x26 ^ s.x143;
        s.x18 = s.x50 & ~s.x4;
        s.x18 = s.x4 ^ s.x18;
        s.x140 = s.x26 ^ s.x4;
        s.x70 = s.x140 ^ s.x70;
        s.x120 = s.x50 & ~s.x140;
        s.x120 = s.x87 ^ s.x120;
        s.x87 = s.x50 & s.x140;
        s.x87 = s.x25 ^ s.x87;
        s.x25 = s.x26 | s.x4;
        s.x158 = s.x25 ^ s.x158;
        s.x64 = s.x25 ^ s.x64;
        s.x141 = s.x50 & ~s.x4;
        s.x141 = s.x140 ^ s.x141;
        s.x79 = s.x50 & ~s.x4;
        s.x79 = s.x25 ^ s.x79;
        s.x25 = s.x26 & ~s.x4;
        s.x147 = s.x50 & s.x25;
        s.x142 = s.x25 ^ s.x142;
        s.x137 = s.x25 | s.x4;
        s.x128 = s.x50 & s.x137;
        s.x128 = s.x140 ^ s.x128;
        s.x131 = s.x50 & s.x137;
        s.x131 = s.x26 ^ s.x131;
        s.x154 = s.x53 & ~s.x94;
        s.x154 = s.x78 ^ s.x154;
        s.x154 = s.x37 | s.x154;
        s.x154 = s.x103 ^ s.x154;
        s.x69 = s.x154 ^ s.x69;
        s.x69 = s.x69 & ~s.x7;
        s.x69 = s.x73 ^ s.x69;
        s.x16 = s.x69 ^ s.x16;
        s.x69 = s.x16 & ~s.x32;
        s.x69 = s.x32 ^ s.x69;
        s.x73 = s.x16 & ~s.x32;
        s.x154 = s.x32 ^ s.x16;
        s.x103 = s.x16 & s.x32;
        s.x94 = s.x53 & ~s.x94;
        s.x94 = s.x110 ^ s.x94;
        s.x77 = s.x94 ^ s.x77;
        s.x94 = s.x61 & ~s.x77;
        s.x94 = s.x118 ^ s.x94;
        s.x77 = s.x61 & s.x77;
        s.x118 = s.x45 ^ s.x53;
        s.x118 = s.x118 & ~s.x37;
        s.x118 = s.x145 ^ s.x118;
        s.x77 = s.x118 ^ s.x77;
        s.x77 = s.x77 & ~s.x7;
        s.x77 = s.x94 ^ s.x77;
        s.x22 = s.x77 ^ s.x22;
        s.x77 = s.x60 | s.x22;
        s.x48 = s.x77 ^ s.x48;
        s.x94 = s.x77 & ~s.x60;
        s.x94 = s.x30 | s.x94;
        s.x118 = s.x22 & s.x60;
        s.x145 = s.x30 | s.x118;
        s.x145 = s.x77 ^ s.x145;
        // x110 gives up x45 & x29 here, after every read of it in the x61 and x53 blocks.
        s.x110 = s.x30 | s.x118;
        s.x78 = s.x60 & ~s.x118;
        s.x132 = s.x78 ^ s.x30;
        s.x68 = s.x22 ^ s.x68;
        s.x82 = s.x22 ^ s.x60;
        s.x81 = s.x30 | s.x82;
        s.x81 = s.x118 ^ s.x81;
        s.x102 = s.x82 & ~s.x30;
        s.x102 = s.x77 ^ s.x102;
        s.x77 = s.x22 & ~s.x60;
        s.x110 = s.x77 ^ s.x110;
        s.x56 = s.x77 & ~s.x30;
        s.x56 = s.x60 ^ s.x56;
        s.x119 = s.x77 & ~s.x30;
        s.x77 = s.x77 & ~s.x30;
        s.x77 = s.x82 ^ s.x77;
        s.x88 = s.x146 ^ s.x88;
        s.x88 = s.x28 | s.x88;
        s.x88 = s.x80 ^ s.x88;
        s.x80 = s.x58 & ~s.x88;
        s.x80 = s.x129 ^ s.x80;
        // x49 is ORed into or masks the x138, x72, x150, x144, x74, x155, x13 and x151 values
        // prepared in the x96 block, and x134 then gates several of them.
        s.x49 = s.x80 ^ s.x49;
        s.x138 = s.x49 | s.x138;
        s.x138 = s.x99 ^ s.x138;
        s.x138 = s.x134 | s.x138;
        s.x72 = s.x49 | s.x72;
        s.x72 = s.x127 ^ s.x72;
        s.x150 = s.x49 | s.x150;
        s.x150 = s.x66 ^ s.x150;
        s.x150 = s.x150 & ~s.x134;
        s.x144 = s.x144 & ~s.x49;
        s.x144 = s.x100 ^ s.x144;
        s.x74 = s.x49 | s.x74;
        s.x74 = s.x106 ^ s.x74;
        s.x74 = s.x134 | s.x74;
        s.x74 = s.x144 ^ s.x74;
        s.x14 = s.x74 ^ s.x14;
        s.x74 = s.x14 | s.x30;
        s.x144 = s.x1 & ~s.x14;
        s.x155 = s.x49 | s.x155;
        s.x155 = s.x163 ^ s.x155;
        s.x138 = s.x155 ^ s.x138;
        // The top block read x0 with its entry value; this new value is read only in the lines
        // that follow. Five of those steps store x54 & ~x0 into x155, x163, x66, x127 and x99, and
        // only x127 is then narrowed by x30.
        s.x0 = s.x138 ^ s.x0;
        s.x138 = s.x32 & ~s.x0;
        s.x138 = s.x8 & ~s.x138;
        s.x155 = s.x54 & ~s.x0;
        s.x163 = s.x54 & ~s.x0;
        s.x106 = s.x54 & s.x0;
        s.x100 = s.x54 & s.x0;
        s.x100 = s.x30 & ~s.x100;
        s.x66 = s.x54 & ~s.x0;
        s.x73 = s.x0 & s.x73;
        s.x154 = s.x154 & ~s.x0;
        s.x127 = s.x54 & ~s.x0;
        s.x127 = s.x127 & s.x30;
        s.x99 = s.x54 & ~s.x0;
        s.x13 = s.x13 & ~s.x49;
        s.x13 = s.x153 ^ s.x13;
        s.x13 = s.x134 | s.x13;
        s.x13 = s.x72 ^ s.x13;
        s.x36 = s.x13 ^ s.x36;
        s.x151 = s.x151 & ~s.x49;
        s.x151 = s.x126 ^ s.x151;
        s.x150 = s.x151 ^ s.x150;
        s.x105 = s.x150 ^ s.x105;
        s.x150 = s.x105 & s.x160;
        s.x150 = s.x150 & ~s.x2;
        s.x151 = s.x160 ^ s.x105;
        s.x151 = s.x2 | s.x151;
        s.x126 = s.x105 & s.x34;
        s.x126 = s.x33 ^ s.x126;
        s.x33 = s.x126 & ~s.x2;
        s.x13 = s.x105 & s.x114;
        s.x13 = s.x2 | s.x13;
        s.x72 = s.x105 & ~s.x92;
        s.x72 = s.x86 ^ s.x72;
        s.x112 = s.x72 ^ s.x112;
        s.x112 = s.x112 & ~s.x10;
        s.x112 = s.x150 ^ s.x112;
        s.x150 = s.x105 & ~s.x34;
        s.x150 = s.x86 ^ s.x150;
        s.x13 = s.x150 ^ s.x13;
        s.x150 = s.x105 & s.x34;
        s.x150 = s.x34 ^ s.x150;
        s.x150 = s.x2 | s.x150;
        s.x162 = s.x105 & s.x162;
        s.x151 = s.x162 ^ s.x151;
        s.x151 = s.x151 | s.x10;
        s.x162 = s.x105 & s.x34;
        s.x162 = s.x160 ^ s.x162;
        s.x162 = s.x162 & ~s.x2;
        s.x162 = s.x126 ^ s.x162;
        s.x162 = s.x162 & ~s.x10;
        s.x162 = s.x13 ^ s.x162;
        s.x13 = s.x2 | s.x105;
        s.x13 = s.x10 & s.x13;
        s.x126 = s.x105 & ~s.x86;
        s.x126 = s.x34 ^ s.x126;
        s.x153 = s.x2 | s.x126;
        s.x80 = s.x105 & ~s.x34;
        s.x80 = s.x2 | s.x80;
        s.x80 = s.x126 ^ s.x80;
        s.x92 = s.x105 & ~s.x92;
        s.x92 = s.x160 ^ s.x92;
        s.x126 = s.x105 & s.x160;
        s.x126 = s.x26 ^ s.x126;
        s.x126 = s.x2 | s.x126;
        s.x126 = s.x72 ^ s.x126;
        s.x101 = s.x126 ^ s.x101;
        s.x126 = s.x105 & ~s.x26;
        s.x126 = s.x86 ^ s.x126;
        s.x150 = s.x126 ^ s.x150;
        s.x13 = s.x150 ^ s.x13;
        s.x150 = s.x10 | s.x150;
        s.x150 = s.x80 ^ s.x150;
        s.x33 = s.x126 ^ s.x33;
        s.x33 = s.x33 | s.x10;
        s.x33 = s.x92 ^ s.x33;
        s.x92 = s.x105 & ~s.x160;
        s.x92 = s.x34 ^ s.x92;
        s.x92 = s.x92 & ~s.x2;
        s.x151 = s.x92 ^ s.x151;
        s.x114 = s.x105 & s.x114;
        s.x114 = s.x160 ^ s.x114;
        s.x153 = s.x114 ^ s.x153;
        s.x164 = s.x153 ^ s.x164;
        // x58 has been read as a mask several times above. Here it becomes x88 & ~x58 and, XORed
        // with x129, is folded into x35, which with x19, x27, x57 and x3 drives the last block.
        s.x58 = s.x88 & ~s.x58;
        s.x58 = s.x129 ^ s.x58;
        s.x35 = s.x58 ^ s.x35;
        s.x161 = s.x35 | s.x161;
        s.x161 = s.x133 ^ s.x161;
        s.x161 = s.x161 & s.x43;
        s.x65 = s.x65 & ~s.x35;
        s.x65 = s.x108 ^ s.x65;
        s.x75 = s.x35 | s.x75;
        s.x75 = s.x97 ^ s.x75;
        s.x97 = s.x19 & ~s.x35;
        // x97 is x19 & ~x35, so x19 & ~x97 is x19 & x35. Example: x19 = 1100 and x35 = 1010 give
        // x97 = 0100 and x108 = 1000.
        s.x108 = s.x19 & ~s.x97;
        s.x133 = s.x3 | s.x108;
        s.x58 = s.x27 | s.x108;
        s.x108 = s.x27 | s.x108;
        s.x108 = s.x57 & s.x108;
        s.x129 = s.x97 & ~s.x27;
        s.x129 = s.x97 ^ s.x129;
        s.x129 = s.x57 & s.x129;
        s.x157 = s.x157 & ~s.x35;
        s.x157 = s.x152 ^ s.x157;
        s.x161 = s.x157 ^ s.x161;
        s.x6 = s.x161 ^ s.x6;
        s.x161 = s.x6 | s.x122;
        // (x6 | x122) ^ x122 is x6 & ~x122. Example: x6 = 1100 and x122 = 1010 give 1110, then
        // 0100.
        s.x161 = s.x122 ^ s.x161;
        s.x157 = s.x161 & s.x60;
        s.x161 = s.x161 & s.x60;
        s.x152 = s.x60 & ~s.x6;
        s.x152 = s.x52 & ~s.x152;
        s.x88 = s.x6 | s.x122;
        s.x153 = s.x88 & ~s.x60;
        s.x88 = s.x60 | s.x88;
        s.x114 = s.x35 ^ s.x27;
        s.x114 = s.x57 & s.x114;
        s.x160 = s.x35 & ~s.x27;
        s.x160 = s.x19 ^ s.x160;
        s.x160 = s.x57 & ~s.x160;
        s.x160 = s.x19 ^ s.x160;
        s.x160 = s.x3 | s.x160;
        s.x160 = s.x129 ^ s.x160;
        s.x160 = s.x160 & ~s.x11;
        s.x130 = s.x35 | s.x130;
        s.x130 = s.x59 ^ s.x130;
        s.x130 = s.x43 & ~s.x130;
        s.x130 = s.x65 ^ s.x130;
        // x135 masks the x151, x101, x112, x33 and x125 values from the x105 block. Three of them
        // are folded into x39, x45 and x134, and x33 gets x43 XORed in.
        s.x135 = s.x130 ^ s.x135;
        s.x151 = s.x151 & ~s.x135;
        s.x151 = s.x13 ^ s.x151;
        s.x39 = s.x151 ^ s.x39;
        s.x101 = s.x101 & ~s.x135;
        s.x101 = s.x164 ^ s.x101;
        s.x45 = s.x101 ^ s.x45;
        s.x101 = s.x2 & ~s.x135;
        s.x112 = s.x135 | s.x112;
        s.x112 = s.x162 ^ s.x112;
        s.x134 = s.x112 ^ s.x134;
        s.x33 = s.x135 | s.x33;
        s.x33 = s.x150 ^ s.x33;
        s.x33 = s.x33 ^ s.x43;
        s.x125 = s.x125 & ~s.x135;
        s.x76 = s.x35 | s.x76;
        s.x76 = s.x107 ^ s.x76;
        s.x76 = s.x76 & s.x43;
        s.x107 = s.x35 ^ s.x19;
        s.x159 = s.x107 ^ s.x159;
        s.x150 = s.x159 ^ s.x57;
        s.x159 = s.x57 | s.x159;
        s.x112 = s.x35 & ~s.x19;
        s.x162 = s.x112 ^ s.x27;
        s.x162 = s.x162 ^ s.x57;
        s.x93 = s.x112 ^ s.x93;
        s.x108 = s.x93 ^ s.x108;
        s.x108 = s.x108 & ~s.x3;
        s.x164 = s.x112 & ~s.x27;
        s.x151 = s.x112 & ~s.x27;
        s.x151 = s.x97 ^ s.x151;
        s.x58 = s.x112 ^ s.x58;
        s.x13 = s.x57 & ~s.x58;
        s.x13 = s.x151 ^ s.x13;
        s.x108 = s.x13 ^ s.x108;
        s.x58 = s.x57 & s.x58;
        s.x13 = s.x35 & ~s.x27;
        s.x13 = s.x97 ^ s.x13;
        s.x114 = s.x13 ^ s.x114;
        s.x114 = s.x114 & ~s.x3;
        s.x13 = s.x35 & ~s.x27;
        s.x13 = s.x57 & ~s.x13;
        s.x151 = s.x27 | s.x35;
        s.x151 = s.x97 ^ s.x151;
        // The method returns with each field holding its last write in this body, or its entry
        // value if the body never writes it. Here x130 ends as x57 | ((x27 | x35) ^ x97).
        s.x130 = s.x151 | s.x57;
    }
}
