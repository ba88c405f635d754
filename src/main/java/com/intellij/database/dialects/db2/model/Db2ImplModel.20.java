package com.intellij.database.dialects.db2.model;
import com.intellij.database.dialects.db2.model.properties.Db2CommitOnReturnPolicy;
import com.intellij.database.dialects.db2.model.properties.Db2NullInputAction;
import com.intellij.database.dialects.db2.model.properties.Db2ParameterStyle;
import com.intellij.database.dialects.db2.model.properties.Db2ProgramType;
import com.intellij.database.dialects.db2.model.properties.Db2PropertyConverter;
import com.intellij.database.dialects.db2.model.properties.Db2SavepointLevel;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.RoutineSqlAccess;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {







  static final class LightRoot extends BaseModel.LightBaseRoot implements Db2Root {

    // packed properties: a boolean at bit 2 and a nullable enum in bits 0-1
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
        | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));


    static final class LightSchema extends BaseModel.LightBaseRegularElement implements Db2Schema {




      static final class LightRoutine extends BaseModel.LightBaseRegularElement implements Db2Routine {
        @Nullable private String mySpecificName;
        @Override public void setSpecificName(@Nullable String specificName) {checkFrozen(); mySpecificName = deduplicateNullable(specificName);}

        @Override
        public @Nullable RoutineSqlAccess getSqlAccess() {
          // SqlAccess sits in bits 3-5: mask 56 is 7 << 3, so the nullable enum gets three bits.
          // Offset and mask must match the setter's, and must not overlap bits 19 or 21.
          return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 3, 56), RoutineSqlAccess.class);
        }

        @Override
        public void setSqlAccess(@Nullable RoutineSqlAccess sqlAccess) {
          checkFrozen();
          // applyCompact rewrites only the bits under mask 56, so ThreadSafe and WithDbInfo keep
          // their values.
          this._compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(sqlAccess), 3, 56);
        }

        @Override
        public boolean isThreadSafe() {
          // ThreadSafe is the single bit 21 (2097152 = 1 << 21). The getter and setter must keep
          // the same offset and mask.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 21, 2097152));
        }

        @Override
        public void setThreadSafe(boolean threadSafe) {
          checkFrozen();
          this._compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(threadSafe), 21, 2097152);
        }

        @Override
        public boolean isWithDbInfo() {
          // WithDbInfo is the single bit 19 (524288 = 1 << 19), two bits below ThreadSafe.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 19, 524288));
        }

        @Override
        public void setWithDbInfo(boolean withDbInfo) {
          checkFrozen();
          this._compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(withDbInfo), 19, 524288);
        }

        /**
         * A routine is a leaf here and reports no child elements.
         */
        public boolean hasChildren() { return false; }

        /**
         * Only values that differ from their defaults are written. Each default here must match
         * the fallback used for a missing key in importProperties, or the round trip changes the
         * value.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          boolean ap;
          if ((ap = isAllowParallel())) consumer.accept("AllowParallel", PropertyConverter.export(ap));

          boolean ac;
          if ((ac = isAutoCreated())) consumer.accept("AutoCreated", PropertyConverter.export(ac));

          String com;
          if ((com = getComment()) != null) consumer.accept("Comment", PropertyConverter.export(com));

          Db2CommitOnReturnPolicy cr;
          if ((cr = getCommitOnReturn()) != null) consumer.accept("CommitOnReturn", PropertyConverter.export(cr));

          boolean det;
          if ((det = isDeterministic())) consumer.accept("Deterministic", PropertyConverter.export(det));

          int drs;
          if ((drs = getDynamicResultSets()) != 0) consumer.accept("DynamicResultSets", PropertyConverter.export(drs));

          boolean ext;
          if ((ext = isExternal())) consumer.accept("External", PropertyConverter.export(ext));

          boolean ea;
          // ExternalAction defaults to true, so unlike the other flags it is written only when
          // false.
          if (!(ea = isExternalAction())) consumer.accept("ExternalAction", PropertyConverter.export(ea));

          String extn;
          if ((extn = getExternalName()) != null) consumer.accept("ExternalName", PropertyConverter.export(extn));

          boolean fen;
          if ((fen = isFenced())) consumer.accept("Fenced", PropertyConverter.export(fen));

          boolean fc;
          if ((fc = isFinalCall())) consumer.accept("FinalCall", PropertyConverter.export(fc));

          String lang;
          if ((lang = getLanguage()) != null) consumer.accept("Language", PropertyConverter.export(lang));

          String name;
          // ModelConsts.NO_NAME is what import substitutes for a missing Name, so it is skipped
          // here like null.
          if ((name = getName()) != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));

          boolean nq;
          if ((nq = isNameQuoted())) consumer.accept("NameQuoted", PropertyConverter.export(nq));

          boolean ns;
          if ((ns = isNameScripted())) consumer.accept("NameScripted", PropertyConverter.export(ns));

          boolean nsu;
          if ((nsu = isNameSurrogate())) consumer.accept("NameSurrogate", PropertyConverter.export(nsu));

          Db2NullInputAction nia;
          if ((nia = getNullInputAction()) != null) consumer.accept("NullInputAction", PropertyConverter.export(nia));

          long oid;
          // Long.MIN_VALUE marks an unset ObjectId. Import restores it when the key is absent, so
          // a real id of that value would not survive a round trip.
          if ((oid = getObjectId()) != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(oid));

          boolean o;
          if ((o = isOutdated())) consumer.accept("Outdated", PropertyConverter.export(o));

          Db2ParameterStyle ps;
          if ((ps = getParameterStyle()) != null) consumer.accept("ParameterStyle", PropertyConverter.export(ps));

          Db2ProgramType pt;
          if ((pt = getProgramType()) != null) consumer.accept("ProgramType", PropertyConverter.export(pt));

          DasRoutine.Kind rk;
          // DasRoutine.Kind.NONE is the import fallback, so it is treated as unset.
          if ((rk = getRoutineKind()) != null && !eq(rk, DasRoutine.Kind.NONE)) consumer.accept("RoutineKind", PropertyConverter.export(rk));

          Db2SavepointLevel sl;
          if ((sl = getSavepointLevel()) != null) consumer.accept("SavepointLevel", PropertyConverter.export(sl));

          int ss;
          if ((ss = getScratchpadSize()) != 0) consumer.accept("ScratchpadSize", PropertyConverter.export(ss));

          boolean sec;
          if ((sec = isSecured())) consumer.accept("Secured", PropertyConverter.export(sec));

          int st;
          if ((st = getSourceTextLength()) != 0) consumer.accept("SourceTextLength", PropertyConverter.export(st));

          String sn;
          if ((sn = getSpecificName()) != null) consumer.accept("SpecificName", PropertyConverter.export(sn));

          RoutineSqlAccess sa;
          if ((sa = getSqlAccess()) != null) consumer.accept("SqlAccess", PropertyConverter.export(sa));

          boolean ts;
          if ((ts = isThreadSafe())) consumer.accept("ThreadSafe", PropertyConverter.export(ts));

          boolean wdi;
          if ((wdi = isWithDbInfo())) consumer.accept("WithDbInfo", PropertyConverter.export(wdi));
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Static and typed on Db2Routine, so it can fill any routine implementation, not just this
         * one. The key strings must match those in exportProperties exactly.
         */
        static void importProperties(@NotNull Db2Routine _obj, @NotNull NameValueGetter<String> _properties) {
          String ap = _properties.get("AllowParallel");
          String ac = _properties.get("AutoCreated");
          String com = _properties.get("Comment");
          String cr = _properties.get("CommitOnReturn");
          String det = _properties.get("Deterministic");
          String drs = _properties.get("DynamicResultSets");
          String ext = _properties.get("External");
          String ea = _properties.get("ExternalAction");
          String extn = _properties.get("ExternalName");
          String fen = _properties.get("Fenced");
          String fc = _properties.get("FinalCall");
          String lang = _properties.get("Language");
          String name = _properties.get("Name");
          String nq = _properties.get("NameQuoted");
          String ns = _properties.get("NameScripted");
          String nsu = _properties.get("NameSurrogate");
          String nia = _properties.get("NullInputAction");
          String oid = _properties.get("ObjectId");
          String o = _properties.get("Outdated");
          String ps = _properties.get("ParameterStyle");
          String pt = _properties.get("ProgramType");
          String rk = _properties.get("RoutineKind");
          String sl = _properties.get("SavepointLevel");
          String ss = _properties.get("ScratchpadSize");
          String sec = _properties.get("Secured");
          String st = _properties.get("SourceTextLength");
          String sn = _properties.get("SpecificName");
          String sa = _properties.get("SqlAccess");
          String ts = _properties.get("ThreadSafe");
          String wdi = _properties.get("WithDbInfo");

          // Every setter is called, even when its key is missing, and a missing key resets the
          // property to its default. Importing therefore replaces all earlier state rather than
          // merging into it.
          _obj.setAllowParallel(ap != null ? PropertyConverter.importBoolean(ap) : false);
          _obj.setAutoCreated(ac != null ? PropertyConverter.importBoolean(ac) : false);
          _obj.setComment(com != null ? PropertyConverter.importString(com) : null);
          _obj.setCommitOnReturn(cr != null ? Db2PropertyConverter.importDb2CommitOnReturnPolicy(cr) : null);
          _obj.setDeterministic(det != null ? PropertyConverter.importBoolean(det) : false);
          _obj.setDynamicResultSets(drs != null ? PropertyConverter.importInt(drs) : 0);
          _obj.setExternal(ext != null ? PropertyConverter.importBoolean(ext) : false);
          // A missing ExternalAction means true, to mirror the export rule that writes it only
          // when false.
          _obj.setExternalAction(ea != null ? PropertyConverter.importBoolean(ea) : true);
          _obj.setExternalName(extn != null ? PropertyConverter.importString(extn) : null);
          _obj.setFenced(fen != null ? PropertyConverter.importBoolean(fen) : false);
          _obj.setFinalCall(fc != null ? PropertyConverter.importBoolean(fc) : false);
          _obj.setLanguage(lang != null ? PropertyConverter.importString(lang) : null);
          // A missing Name becomes NO_NAME, not null, to mirror the export check.
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nq != null ? PropertyConverter.importBoolean(nq) : false);
          _obj.setNameScripted(ns != null ? PropertyConverter.importBoolean(ns) : false);
          _obj.setNameSurrogate(nsu != null ? PropertyConverter.importBoolean(nsu) : false);
          _obj.setNullInputAction(nia != null ? Db2PropertyConverter.importDb2NullInputAction(nia) : null);
          _obj.setObjectId(oid != null ? PropertyConverter.importLong(oid) : Long.MIN_VALUE);
          _obj.setOutdated(o != null ? PropertyConverter.importBoolean(o) : false);
          _obj.setParameterStyle(ps != null ? Db2PropertyConverter.importDb2ParameterStyle(ps) : null);
          _obj.setProgramType(pt != null ? Db2PropertyConverter.importDb2ProgramType(pt) : null);
          _obj.setRoutineKind(rk != null ? PropertyConverter.importDasRoutineKind(rk) : DasRoutine.Kind.NONE);
          _obj.setSavepointLevel(sl != null ? Db2PropertyConverter.importDb2SavepointLevel(sl) : null);
          _obj.setScratchpadSize(ss != null ? PropertyConverter.importInt(ss) : 0);
          _obj.setSecured(sec != null ? PropertyConverter.importBoolean(sec) : false);
          _obj.setSourceTextLength(st != null ? PropertyConverter.importInt(st) : 0);
          _obj.setSpecificName(sn != null ? PropertyConverter.importString(sn) : null);
          _obj.setSqlAccess(sa != null ? PropertyConverter.importRoutineSqlAccess(sa) : null);
          _obj.setThreadSafe(ts != null ? PropertyConverter.importBoolean(ts) : false);
          _obj.setWithDbInfo(wdi != null ? PropertyConverter.importBoolean(wdi) : false);
        }
      }
    }
  }
}
