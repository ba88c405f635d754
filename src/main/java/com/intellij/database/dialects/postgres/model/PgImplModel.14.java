package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseUserMapping;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {
  /**
   * Builds models for POSTGRES from text storage, with LightRoot as the root kind.
   */
  public static final BasicMetaModel<PgModel> META = new BasicMetaModel(Dbms.POSTGRES,
                                                                   LightRoot.META,
                                                                   PgModel.class,
    text -> new PgImplModel((ModelTextStorage)text)
  );

  static final class LightRoot extends LightBaseRoot implements PgRoot {
    private int myHashCode;
    /**
     * Root flags packed into one byte: a boolean at bit 4 (mask 16) and two nullable enums in
     * two-bit fields, bits 2 and 3 (mask 12) and bits 0 and 1 (mask 3). The masks must not overlap
     * because the parts are ORed together.
     */
    private byte _compact0 = (byte)(
    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );
    /**
     * The root declares no references.
     */
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements PgDatabase {
      private int myHashCode;
      @Nullable private String myComment = null;
      /**
       * Starts as NO_NAME, which is the same default the meta properties use, so a new element
       * compares equal to the default until a name is set.
       */
      @NotNull private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightForeignDataWrapper extends LightBaseRegularElement implements PgForeignDataWrapper {

        static final class LightForeignServer extends LightBaseRegularElement implements PgForeignServer {

          static final class LightUserMapping extends LightBaseRegularElement implements PgUserMapping {

            /**
             * One entry per stored property: key, default value, getter, setter and a flag. The
             * defaults match the field initialisers: NO_NAME for the name, false for the flags,
             * Long.MIN_VALUE for the object id, an empty list for options and null for the user.
             */
            static final BasicMetaProperty<PgUserMapping, ?>[] _PROPERTIES = {
              new BasicMetaProperty(
                LightUserMapping.NAME, ModelConsts.NO_NAME,
                e -> ((BasicNamedElement)e).getName(),
                (e, v) -> ((BasicModNamedElement)e).setName((String)v),
                false
              ),
              new BasicMetaProperty(
                LightUserMapping.NAME_QUOTED, false,
                e -> ((BasicNamedElement)e).isNameQuoted(),
                (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v),
                false
              ),
              new BasicMetaProperty(
                LightUserMapping.NAME_SCRIPTED, false,
                e -> ((BasicNamedElement)e).isNameScripted(),
                (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v),
                false
              ),
              new BasicMetaProperty(
                LightUserMapping.NAME_SURROGATE, false,
                e -> ((BasicNamedElement)e).isNameSurrogate(),
                (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v),
                false
              ),
              new BasicMetaProperty(
                LightUserMapping.OBJECT_ID, Long.MIN_VALUE,
                e -> ((BasicIdentifiedElement)e).getObjectId(),
                (e, v) -> ((BasicModIdentifiedElement)e).setObjectId((Long)v),
                true
              ),
              new BasicMetaProperty(
                LightUserMapping.OPTIONS, Collections.emptyList(),
                e -> ((PgGPlumBaseUserMapping)e).getOptions(),
                (e, v) -> ((PgGPlumBaseUserMapping)e).setOptions((List)v),
                false
              ),
              new BasicMetaProperty(
                LightUserMapping.OUTDATED, false,
                e -> ((BasicElement)e).isOutdated(),
                (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v),
                true
              ),
              new BasicMetaProperty(
                LightUserMapping.USER, null,
                e -> ((PgGPlumBaseUserMapping)e).getUser(),
                (e, v) -> ((PgGPlumBaseUserMapping)e).setUser((String)v),
                false
              )
            };
            /**
             * User mappings hold no references to other elements.
             */
            static final BasicMetaReference<PgUserMapping, ?>[] _REFERENCES = null;
            /**
             * A user mapping is a leaf kind and declares no child meta objects.
             */
            static BasicMetaObject<PgUserMapping> META = new BasicMetaObject(
              ObjectKind.USER_MAPPING, PgUserMapping.class, LightUserMapping::new, LightUserMapping::importProperties,
              (BasicMetaProperty[])LightUserMapping._PROPERTIES, (BasicMetaReference[])LightUserMapping._REFERENCES,
              (BasicMetaObject[])null
            );

            @Override
            @NotNull
            public BasicMetaObject<PgUserMapping> getMetaObject() {
              BasicMetaObject<PgUserMapping> it = META;
              // META is static but not final, so a reassignment to null is reported here rather
              // than returned.
              if (it == null) $$$reportNull$$$0(15);
              return it;
            }

            private static void $$$reportNull$$$0(int i) {
              String s;
              // Indices 5, 9, 11, 12, 13 and 14 are null arguments and get
              // IllegalArgumentException; every other index is a null return and gets
              // IllegalStateException.
              switch (i) {
                case 5: case 9: case 11: case 12: case 13: case 14:
                  s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                  break;
                default:
                  s = "@NotNull method %s.%s must not return null";
                  break;
              }
              int size;
              switch (i) {
                case 5: case 9: case 11: case 12: case 13: case 14:
                  size = 3;
                  break;
                default:
                  size = 2;
                  break;
              }
              // Sized to the placeholders in s: argument messages take parameter, class and method
              // (3); return messages take class and method (2).
              Object[] args = new Object[size];
              switch (i) {
                case 5: args[0] = "other"; break;
                case 9: args[0] = "name"; break;
                case 11: args[0] = "consumer"; break;
                case 12: case 14: args[0] = "_properties"; break;
                case 13: args[0] = "_obj"; break;
                default:
                  // Return checks put the class name first, in slash-and-dollar internal form.
                  args[0] = "com/intellij/database/dialects/postgres/model/PgImplModel$LightRoot$LightDatabase$LightForeignDataWrapper$LightForeignServer$LightUserMapping";
                  break;
              }
              switch (i) {
                case 1: args[1] = "getFamilyKinds"; break;
                case 2: args[1] = "getFamilies"; break;
                case 3: case 6: args[1] = "identity"; break;
                case 4: args[1] = "getPredecessors"; break;
                case 5: case 9: case 11: case 12: case 13: case 14:
                  args[1] = "com/intellij/database/dialects/postgres/model/PgImplModel$LightRoot$LightDatabase$LightForeignDataWrapper$LightForeignServer$LightUserMapping";
                  break;
                case 7: args[1] = "getDisplayName"; break;
                case 8: args[1] = "getName"; break;
                case 10: args[1] = "getOptions"; break;
                case 15: args[1] = "getMetaObject"; break;
                // Index 0 falls through to getKind, so the default must stay mapped to it.
                default: args[1] = "getKind"; break;
              }
              // Only argument checks fill a third slot (the method); return checks already have
              // both values in args.
              switch (i) {
                case 5: args[2] = "getDisplayOrder"; break;
                case 9: args[2] = "setName"; break;
                case 11: args[2] = "exportProperties"; break;
                case 12: case 13: case 14: args[2] = "importProperties"; break;
                default: break;
              }
              String message = String.format(s, args);
              RuntimeException e;
              switch (i) {
                case 5: case 9: case 11: case 12: case 13: case 14:
                  e = new IllegalArgumentException(message);
                  break;
                default:
                  e = new IllegalStateException(message);
                  break;
              }
              throw e;
            }
          }

          /**
           * A foreign server declares user mappings as its only child kind, so
           * LightUserMapping.META must be initialised first. Reading it here triggers that class's
           * static initialisation.
           */
          static BasicMetaObject<PgForeignServer> META = new BasicMetaObject(
            ObjectKind.SERVER, PgForeignServer.class, LightForeignServer::new, LightForeignServer::importProperties,
            (BasicMetaProperty[])LightForeignServer._PROPERTIES, (BasicMetaReference[])LightForeignServer._REFERENCES,
            new BasicMetaObject[]{ LightUserMapping.META }
          );

          @Override
          @NotNull
          public BasicMetaObject<PgForeignServer> getMetaObject() {
            BasicMetaObject<PgForeignServer> it = META;
            if (it == null) $$$reportNull$$$0(16);
            return it;
          }

          /**
           * Same layout as the user mapping version, but getUserMappings takes index 3, so every
           * later index is one higher and getMetaObject is 16 rather than 15.
           */
          private static void $$$reportNull$$$0(int i) {
            String s;
            switch (i) {
              case 6: case 10: case 12: case 13: case 14: case 15:
                s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                s = "@NotNull method %s.%s must not return null";
                break;
            }
            int size;
            switch (i) {
              case 6: case 10: case 12: case 13: case 14: case 15:
                size = 3;
                break;
              default:
                size = 2;
                break;
            }
            Object[] args = new Object[size];
            switch (i) {
              case 6: args[0] = "other"; break;
              case 10: args[0] = "name"; break;
              case 12: args[0] = "consumer"; break;
              case 13: case 15: args[0] = "_properties"; break;
              case 14: args[0] = "_obj"; break;
              default:
                args[0] = "com/intellij/database/dialects/postgres/model/PgImplModel$LightRoot$LightDatabase$LightForeignDataWrapper$LightForeignServer";
                break;
            }
            switch (i) {
              case 1: args[1] = "getFamilyKinds"; break;
              case 2: args[1] = "getFamilies"; break;
              case 3: args[1] = "getUserMappings"; break;
              case 4: case 7: args[1] = "identity"; break;
              case 5: args[1] = "getPredecessors"; break;
              case 6: case 10: case 12: case 13: case 14: case 15:
                args[1] = "com/intellij/database/dialects/postgres/model/PgImplModel$LightRoot$LightDatabase$LightForeignDataWrapper$LightForeignServer";
                break;
              case 8: args[1] = "getDisplayName"; break;
              case 9: args[1] = "getName"; break;
              case 11: args[1] = "getOptions"; break;
              case 16: args[1] = "getMetaObject"; break;
              default: args[1] = "getKind"; break;
            }
            switch (i) {
              case 6: args[2] = "getDisplayOrder"; break;
              case 10: args[2] = "setName"; break;
              case 12: args[2] = "exportProperties"; break;
              case 13: case 14: case 15: args[2] = "importProperties"; break;
              default: break;
            }
            String message = String.format(s, args);
            RuntimeException e;
            switch (i) {
              case 6: case 10: case 12: case 13: case 14: case 15:
                e = new IllegalArgumentException(message);
                break;
              default:
                e = new IllegalStateException(message);
                break;
            }
            throw e;
          }
        }

        /**
         * Foreign data wrappers sit above foreign servers, which sit above user mappings.
         */
        static BasicMetaObject<PgForeignDataWrapper> META = new BasicMetaObject(
          ObjectKind.FOREIGN_DATA_WRAPPER, PgForeignDataWrapper.class, LightForeignDataWrapper::new,
          LightForeignDataWrapper::importProperties, (BasicMetaProperty[])LightForeignDataWrapper._PROPERTIES,
          (BasicMetaReference[])LightForeignDataWrapper._REFERENCES, new BasicMetaObject[]{ LightForeignServer.META }
        );

        @Override
        @NotNull
        public BasicMetaObject<PgForeignDataWrapper> getMetaObject() {
          BasicMetaObject<PgForeignDataWrapper> it = META;
          if (it == null) $$$reportNull$$$0(16);
          return it;
        }

        /**
         * Same numbering as the foreign server version, with getForeignServers at index 3 instead
         * of getUserMappings.
         */
        private static void $$$reportNull$$$0(int i) {
          String s;
          switch (i) {
            case 6: case 10: case 12: case 13: case 14: case 15:
              s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
              break;
            default:
              s = "@NotNull method %s.%s must not return null";
              break;
          }
          int size;
          switch (i) {
            case 6: case 10: case 12: case 13: case 14: case 15:
              size = 3;
              break;
            default:
              size = 2;
              break;
          }
          Object[] args = new Object[size];
          switch (i) {
            case 6: args[0] = "other"; break;
            case 10: args[0] = "name"; break;
            case 12: args[0] = "consumer"; break;
            case 13: case 15: args[0] = "_properties"; break;
            case 14: args[0] = "_obj"; break;
            default:
              args[0] = "com/intellij/database/dialects/postgres/model/PgImplModel$LightRoot$LightDatabase$LightForeignDataWrapper";
              break;
          }
          switch (i) {
            case 1: args[1] = "getFamilyKinds"; break;
            case 2: args[1] = "getFamilies"; break;
            case 3: args[1] = "getForeignServers"; break;
            case 4: case 7: args[1] = "identity"; break;
            case 5: args[1] = "getPredecessors"; break;
            case 6: case 10: case 12: case 13: case 14: case 15:
              args[1] = "com/intellij/database/dialects/postgres/model/PgImplModel$LightRoot$LightDatabase$LightForeignDataWrapper";
              break;
            case 8: args[1] = "getDisplayName"; break;
            case 9: args[1] = "getName"; break;
            case 11: args[1] = "getOptions"; break;
            case 16: args[1] = "getMetaObject"; break;
            default: args[1] = "getKind"; break;
          }
          switch (i) {
            case 6: args[2] = "getDisplayOrder"; break;
            case 10: args[2] = "setName"; break;
            case 12: args[2] = "exportProperties"; break;
            case 13: case 14: case 15: args[2] = "importProperties"; break;
            default: break;
          }
          String message = String.format(s, args);
          RuntimeException e;
          switch (i) {
            case 6: case 10: case 12: case 13: case 14: case 15:
              e = new IllegalArgumentException(message);
              break;
            default:
              e = new IllegalStateException(message);
              break;
          }
          throw e;
        }
      }

      static final class LightLanguage extends LightBaseRegularElement implements PgLanguage {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          ObjectKind it = ObjectKind.LANGUAGE;
          if (it == null) $$$reportNull$$$0(0);
          return it;
        }

        @Override
        @Nullable
        public Database getParent() {
          // A language reports no parent element, parent family or schema.
          return null;
        }

        @Override
        @Nullable
        public ModNamingIdentifyingFamily<PgLanguage> getParentFamily() {
          return null;
        }

        @Override
        public BasicSchema getSchema() {
          return null;
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          // A language has no child families, so both family accessors return empty lists.
          List<ObjectKind> it = Collections.emptyList();
          if (it == null) $$$reportNull$$$0(1);
          return it;
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List<? extends ModFamily<? extends BasicModElement>> it = Collections.emptyList();
          if (it == null) $$$reportNull$$$0(2);
          return it;
        }

        /**
         * Holds a cached hash value. It stays 0 until setStoredHashCode is called.
         */
        protected void setStoredHashCode(int value) {
          myHashCode = value;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        @Nullable
        public String getRealName() {
          return PgGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return PgGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          // The no-argument form always passes aSurrogate = true.
          String it = identity(true);
          if (it == null) $$$reportNull$$$0(3);
          return it;
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable it = PgGeneratedModelUtil.getPredecessors((BasicElement)this);
          if (it == null) $$$reportNull$$$0(4);
          return it;
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return PgGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) $$$reportNull$$$0(5);
          // Only other languages are ordered relative to this one. Any other kind compares as 0.
          if (!(other instanceof PgLanguage)) return 0;
          return PgGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(PgLanguage)other);
        }

        @Override
        @NotNull
        public String identity(boolean aSurrogate) {
          String it = PgGeneratedModelUtil.identity((BasicElement)this, aSurrogate);
          if (it == null) $$$reportNull$$$0(6);
          return it;
        }

        @Override
        @NotNull
        public String getDisplayName() {
          String it = PgGeneratedModelUtil.getDisplayName(this);
          if (it == null) $$$reportNull$$$0(7);
          return it;
        }

        @Override
        public boolean isAutoCreated() {
          return PgGeneratedModelUtil.getAutoCreated(this);
        }

        // boolean flags packed into single bits; bits 2..4 hold the name flags
        private byte _compact0 = (byte)(
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
        );
        @Nullable private String myComment = null;

        @Override
        @Nullable
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String value) {
          // Each setter checks checkFrozen before writing, so a frozen element is never partly
          // modified.
          checkFrozen();
          myComment = PgImplModel.deduplicateNullable(value);
        }

        @Nullable private String myHandlerName = null;

        @Override
        @Nullable
        public String getHandlerName() {
          return myHandlerName;
        }

        @Override
        public void setHandlerName(@Nullable String value) {
          checkFrozen();
          myHandlerName = PgImplModel.deduplicateNullable(value);
        }

        @Nullable private String myHandlerSchema = null;

        @Override
        @Nullable
        public String getHandlerSchema() {
          return myHandlerSchema;
        }

        @Override
        public void setHandlerSchema(@Nullable String value) {
          checkFrozen();
          myHandlerSchema = PgImplModel.deduplicateNullable(value);
        }

        @Nullable private String myInlineHandlerName = null;

        @Override
        @Nullable
        public String getInlineHandlerName() {
          return myInlineHandlerName;
        }

        @Override
        public void setInlineHandlerName(@Nullable String value) {
          checkFrozen();
          myInlineHandlerName = PgImplModel.deduplicateNullable(value);
        }

        @Nullable private String myInlineHandlerSchema = null;

        @Override
        @Nullable
        public String getInlineHandlerSchema() {
          return myInlineHandlerSchema;
        }

        @Override
        public void setInlineHandlerSchema(@Nullable String value) {
          checkFrozen();
          myInlineHandlerSchema = PgImplModel.deduplicateNullable(value);
        }

        @NotNull private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          String it = myName;
          if (it == null) $$$reportNull$$$0(8);
          return it;
        }

        @Override
        public void setName(@NotNull String value) {
          // The null check runs before checkFrozen, so a null name is reported as an illegal
          // argument even on a frozen element.
          if (value == null) $$$reportNull$$$0(9);
          checkFrozen();
          myName = PgImplModel.deduplicate(value);
        }

        @Override
        public boolean isNameQuoted() {
          // Reads bit 2 only. For example, _compact0 = 4 (binary 00100) gives true, and _compact0
          // = 27 (11011) gives false.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameQuoted(boolean value) {
          checkFrozen();
          // applyCompact rewrites only the bits under the mask, so the other flags in _compact0
          // keep their values. All masks stay within bits 0 to 4, so the cast to byte loses
          // nothing.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameScripted(boolean value) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 8);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameSurrogate(boolean value) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 4, 16);
        }
      }
    }
  }
}
