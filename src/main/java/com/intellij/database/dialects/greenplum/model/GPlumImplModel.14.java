package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.properties.PropertyConverter.*;

@SuppressWarnings({"Duplicates", "unused", "WeakerAccess", "SimplifiableIfStatement"})
final class GPlumImplModel extends BaseModel implements GPlumModel {
  // Builds the whole Greenplum model. LightRoot.META is the root type, and each new model is made
  // from its source.
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, source -> new GPlumImplModel(source));

  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    private int myHashCode;
    /**
     * One byte holds three fields. A boolean sits at bit 4 (mask 16). Two nullable enums take two
     * bits each, at bits 2-3 (mask 12) and bits 0-1 (mask 3). The masks must stay disjoint, and
     * every accessor must reuse the same shift and mask pair as this initializer.
     */
    private byte _compact0 = (byte) (prepareCompact(compactBoolean(false), 4, 16) |
                                     prepareCompact(compactNullableEnum(null), 2, 12) |
                                     prepareCompact(compactNullableEnum(null), 0, 3));

    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      /**
       * Starts at Long.MIN_VALUE rather than 0, so an id of 0 set later differs from the initial
       * value.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final class LightForeignDataWrapper extends LightBaseRegularElement implements GPlumForeignDataWrapper {

        static final class LightForeignServer extends LightBaseRegularElement implements GPlumForeignServer {

          static final class LightUserMapping extends LightBaseRegularElement implements GPlumUserMapping {

            /**
             * User mappings declare no references.
             */
            static final BasicMetaReference<GPlumUserMapping, ?>[] _REFERENCES = null;

            /**
             * The null child array makes a user mapping a leaf kind, with nothing nested under it.
             */
            static BasicMetaObject<GPlumUserMapping> META = new BasicMetaObject<>(ObjectKind.USER_MAPPING,
                                                                                  GPlumUserMapping.class,
                                                                                  LightUserMapping::new,
                                                                                  LightUserMapping::importProperties,
                                                                                  _PROPERTIES, _REFERENCES,
                                                                                  (BasicMetaObject[]) null);

            @NotNull
            @Override
            public BasicMetaObject<GPlumUserMapping> getMetaObject() {
              // META is a non-final static, so this check is what keeps the @NotNull return if the
              // field is ever null.
              final BasicMetaObject result = META;
              if (result == null) $$$reportNull$$$0(15);
              return result;
            }
          }

          /**
           * A foreign server's only child kind is the user mapping. LightUserMapping.META is a
           * non-final static, so reading it here initialises that class first and the array never
           * holds null.
           */
          static BasicMetaObject<GPlumForeignServer> META = new BasicMetaObject<>(ObjectKind.SERVER,
                                                                                  GPlumForeignServer.class,
                                                                                  LightForeignServer::new,
                                                                                  LightForeignServer::importProperties,
                                                                                  _PROPERTIES,
                                                                                  _REFERENCES,
                                                                                  new BasicMetaObject[]{LightUserMapping.META});


          @NotNull
          @Override
          public BasicMetaObject<GPlumForeignServer> getMetaObject() {
            final BasicMetaObject result = META;
            if (result == null) $$$reportNull$$$0(16);
            return result;
          }
        }

        /**
         * The kinds nest as foreign data wrapper, then foreign server, then user mapping. Each
         * parent lists its child's META.
         */
        static BasicMetaObject<GPlumForeignDataWrapper> META = new BasicMetaObject<>(ObjectKind.FOREIGN_DATA_WRAPPER,
                                                                                     GPlumForeignDataWrapper.class,
                                                                                     LightForeignDataWrapper::new,
                                                                                     LightForeignDataWrapper::importProperties,
                                                                                     _PROPERTIES,
                                                                                     _REFERENCES,
                                                                                     new BasicMetaObject[]{LightForeignServer.META});


        @NotNull
        @Override
        public BasicMetaObject<GPlumForeignDataWrapper> getMetaObject() {
          final BasicMetaObject result = META;
          if (result == null) $$$reportNull$$$0(16);
          return result;
        }
      }

      static final class LightLanguage extends LightBaseRegularElement implements GPlumLanguage {
        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          final ObjectKind result = ObjectKind.LANGUAGE;
          if (result == null) $$$reportNull$$$0(0);
          return result;
        }

        @Nullable
        @Override
        public Database getParent() {
          // In this model a language has no parent, schema or parent family. Callers must handle
          // null from all three.
          return null;
        }

        @Override
        public BasicSchema getSchema() {
          return null;
        }

        @Nullable
        @Override
        public ModNamingIdentifyingFamily<GPlumLanguage> getParentFamily() {
          return null;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          // No child kinds, which is consistent with hasChildren always returning false.
          final List<ObjectKind> result = Collections.emptyList();
          if (result == null) $$$reportNull$$$0(1);
          return result;
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          final List<? extends ModFamily<? extends BasicModElement>> result = Collections.emptyList();
          if (result == null) $$$reportNull$$$0(2);
          return result;
        }

        /**
         * Cached hash, 0 until set. Nothing in this class computes it.
         */
        protected void setStoredHashCode(int hash) {
          myHashCode = hash;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        @Nullable
        public String getRealName() {
          return GPlumGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return GPlumGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          // The no-argument form always asks for the absolute identity.
          final String result = identity(true);
          if (result == null) $$$reportNull$$$0(3);
          return result;
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          final Iterable<? extends BasicElement> result = GPlumGeneratedModelUtil.getPredecessors(this);
          if (result == null) $$$reportNull$$$0(4);
          return result;
        }

        @Override
        public boolean isElementSurrogate() {
          return GPlumGeneratedModelUtil.isElementSurrogate(this);
        }

        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) $$$reportNull$$$0(5);
          // Any element that is not a language gets 0. Languages are therefore ordered only among
          // themselves, and mixed kinds keep equal rank.
          if (!(other instanceof GPlumLanguage)) return 0;
          return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumLanguage)other);
        }

        @Override
        @NotNull
        public String identity(boolean absolute) {
          final String result = GPlumGeneratedModelUtil.identity(this, absolute);
          if (result == null) $$$reportNull$$$0(6);
          return result;
        }

        @Override
        @NotNull
        public String getDisplayName() {
          final String result = GPlumGeneratedModelUtil.getDisplayName(this);
          if (result == null) $$$reportNull$$$0(7);
          return result;
        }

        @Override
        public boolean isAutoCreated() {
          return GPlumGeneratedModelUtil.getAutoCreated(this);
        }

        // packed flags: bit 4 nameSurrogate, 3 nameScripted, 2 nameQuoted, 1 outdated, 0 trusted
        private byte _compact0 = (byte) (prepareCompact(compactBoolean(false), 4, 16) |
                                         prepareCompact(compactBoolean(false), 3, 8) |
                                         prepareCompact(compactBoolean(false), 2, 4) |
                                         prepareCompact(compactBoolean(false), 1, 2) |
                                         prepareCompact(compactBoolean(false), 0, 1));

        @Nullable
        private String myComment = null;

        @Override
        @Nullable
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String v) {
          // The frozen check runs before the assignment, so a rejected call leaves the old value
          // in place. Every setter below keeps this order.
          checkFrozen();

          myComment = deduplicateNullable(v);
        }

        @Nullable
        private String myHandlerName = null;

        @Override
        @Nullable
        public String getHandlerName() {
          return myHandlerName;
        }

        @Override
        public void setHandlerName(@Nullable String v) {
          checkFrozen();

          myHandlerName = deduplicateNullable(v);
        }

        @Nullable
        private String myHandlerSchema = null;

        @Override
        @Nullable
        public String getHandlerSchema() {
          return myHandlerSchema;
        }

        @Override
        public void setHandlerSchema(@Nullable String v) {
          checkFrozen();

          myHandlerSchema = deduplicateNullable(v);
        }

        @Nullable
        private String myInlineHandlerName = null;

        @Override
        @Nullable
        public String getInlineHandlerName() {
          return myInlineHandlerName;
        }

        @Override
        public void setInlineHandlerName(@Nullable String v) {
          checkFrozen();

          myInlineHandlerName = deduplicateNullable(v);
        }

        @Nullable
        private String myInlineHandlerSchema = null;

        @Override
        @Nullable
        public String getInlineHandlerSchema() {
          return myInlineHandlerSchema;
        }

        @Override
        public void setInlineHandlerSchema(@Nullable String v) {
          checkFrozen();

          myInlineHandlerSchema = deduplicateNullable(v);
        }

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          final String result = myName;
          if (result == null) $$$reportNull$$$0(8);
          return result;
        }

        @Override
        public void setName(@NotNull String v) {
          // Null is reported before the frozen check, so a null name is flagged even on a frozen
          // element.
          if (v == null) $$$reportNull$$$0(9);
          checkFrozen();

          myName = deduplicate(v);
        }

        @Override
        public boolean isNameQuoted() {
          return extractBoolean(extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameQuoted(boolean v) {
          checkFrozen();

          // The shift and mask here must match isNameQuoted and the initializer. A mismatched pair
          // would read or overwrite a neighbouring flag in the same byte.
          _compact0 = (byte) applyCompact(_compact0, compactBoolean(v), 2, 4);
        }

        @Override
        public boolean isNameScripted() {
          return extractBoolean(extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameScripted(boolean v) {
          checkFrozen();

          _compact0 = (byte) applyCompact(_compact0, compactBoolean(v), 3, 8);
        }

        @Override
        public boolean isNameSurrogate() {
          return extractBoolean(extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameSurrogate(boolean v) {
          checkFrozen();

          _compact0 = (byte) applyCompact(_compact0, compactBoolean(v), 4, 16);
        }

        /**
         * Same Long.MIN_VALUE start as the database id, so 0 remains a storable id.
         */
        private long myObjectId = Long.MIN_VALUE;

        @Override
        public long getObjectId() {
          return myObjectId;
        }

        @Override
        public void setObjectId(long v) {
          checkFrozen();

          myObjectId = v;
        }

        @Override
        public boolean isOutdated() {
          return extractBoolean(extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setOutdated(boolean v) {
          checkFrozen();

          _compact0 = (byte) applyCompact(_compact0, compactBoolean(v), 1, 2);
        }

        /**
         * Starts at 0. Setters store whatever they are given, unchecked.
         */
        private long myStateNumber = 0;

        @Override
        public long getStateNumber() {
          return myStateNumber;
        }

        @Override
        public void setStateNumber(long v) {
          checkFrozen();

          myStateNumber = v;
        }

        @Override
        public boolean isTrusted() {
          return extractBoolean(extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setTrusted(boolean v) {
          checkFrozen();

          _compact0 = (byte) applyCompact(_compact0, compactBoolean(v), 0, 1);
        }

        @Nullable
        private String myValidatorName = null;

        @Override
        @Nullable
        public String getValidatorName() {
          return myValidatorName;
        }

        @Override
        public void setValidatorName(@Nullable String v) {
          checkFrozen();

          myValidatorName = deduplicateNullable(v);
        }

        @Nullable
        private String myValidatorSchema = null;

        @Override
        @Nullable
        public String getValidatorSchema() {
          return myValidatorSchema;
        }

        @Override
        public void setValidatorSchema(@Nullable String v) {
          checkFrozen();

          myValidatorSchema = deduplicateNullable(v);
        }

        /**
         * Always false, matching the empty family lists above.
         */
        public boolean hasChildren() {
          return false;
        }
      }
    }

    /**
     * The root declares no references.
     */
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;
  }
}
