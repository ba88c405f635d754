package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgVolatilityKind;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.ContainerUtil;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel
{

	static final class LightRoot extends LightBaseRoot implements GPlumRoot
	{
		private int myHashCode;

		/**
		 * The root declares no references. This array is null, not empty.
		 */
		static final BasicMetaReference<GPlumRoot, ?>_REFERENCES[] = null;

		static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase
		{
			private int myHashCode;

			static final class LightSchema extends LightBaseRegularElement implements GPlumSchema
			{
				private int myHashCode;

				static final class LightRoutine extends LightBaseRegularElement implements GPlumRoutine
				{
					private int myHashCode;

					/**
					 * Writes only values that differ from their defaults, so an untouched routine
					 * exports no plain properties at all. Empty lists, false flags and null
					 * strings are skipped too, and importProperties turns each missing key back
					 * into that same default.
					 */
					@Override
					public void exportProperties(@NotNull NameValueConsumer<String> _consumer)
					{
						String value;
						value = getArgumentsDefinition();
						if(value != null)
						{
							_consumer.accept("ArgumentsDefinition", PropertyConverter.export(value));
						}
						value = getComment();
						if(value != null)
						{
							_consumer.accept("Comment", PropertyConverter.export(value));
						}
						List<String> list;
						list = getConfigurationParameters();
						if(!list.isEmpty())
						{
							_consumer.accept("ConfigurationParameters", PropertyConverter.exportListOfString(list));
						}
						float fcost;
						fcost = getCost();
						// Cost is written only when it differs from 100, the same default that
						// import applies and that _PROPERTIES declares. The three places must
						// change together, or an exported value will no longer read back the same.
						if(!(fcost == (float)100))
						{
							_consumer.accept("Cost", PropertyConverter.export(fcost));
						}
						List<SourceError> lsce;
						lsce = getErrors();
						if(!lsce.isEmpty())
						{
							_consumer.accept("Errors", PropertyConverter.exportListOfSourceError(lsce));
						}
						boolean binvalid;
						binvalid = isInvalid();
						if(binvalid)
						{
							_consumer.accept("Invalid", PropertyConverter.export(binvalid));
						}
						boolean bleakproof;
						bleakproof = isLeakproof();
						if(bleakproof)
						{
							_consumer.accept("Leakproof", PropertyConverter.export(bleakproof));
						}
						value = getName();
						// NO_NAME counts as "no name", so it is dropped just like null and comes
						// back as NO_NAME on import.
						if(value != null && !GPlumImplModel.eq(value, ModelConsts.NO_NAME))
						{
							_consumer.accept("Name", PropertyConverter.export(value));
						}
						boolean bnameQuoted;
						bnameQuoted = isNameQuoted();
						if(bnameQuoted)
						{
							_consumer.accept("NameQuoted", PropertyConverter.export(bnameQuoted));
						}
						boolean bnameScripted;
						bnameScripted = isNameScripted();
						if(bnameScripted)
						{
							_consumer.accept("NameScripted", PropertyConverter.export(bnameScripted));
						}
						boolean bnameSurrogate;
						bnameSurrogate = isNameSurrogate();
						if(bnameSurrogate)
						{
							_consumer.accept("NameSurrogate", PropertyConverter.export(bnameSurrogate));
						}
						long lobjectId;
						lobjectId = getObjectId();
						// Long.MIN_VALUE is the "no object id" marker, not a real id. Export and
						// import both treat it as the default, so an id of 0 is still written.
						if(!(lobjectId == (long)Long.MIN_VALUE))
						{
							_consumer.accept("ObjectId", PropertyConverter.export(lobjectId));
						}
						boolean boutdated;
						boutdated = isOutdated();
						if(boutdated)
						{
							_consumer.accept("Outdated", PropertyConverter.export(boutdated));
						}
						value = getResultsDefinition();
						if(value != null)
						{
							_consumer.accept("ResultsDefinition", PropertyConverter.export(value));
						}
						boolean breturnsSet;
						breturnsSet = isReturnsSet();
						if(breturnsSet)
						{
							_consumer.accept("ReturnsSet", PropertyConverter.export(breturnsSet));
						}
						boolean bsecurityDefiner;
						bsecurityDefiner = isSecurityDefiner();
						if(bsecurityDefiner)
						{
							_consumer.accept("SecurityDefiner", PropertyConverter.export(bsecurityDefiner));
						}
						int isourceTextLength;
						isourceTextLength = getSourceTextLength();
						if(!(isourceTextLength == (int)0))
						{
							_consumer.accept("SourceTextLength", PropertyConverter.export(isourceTextLength));
						}
						long lstateNumber;
						lstateNumber = getStateNumber();
						if(!(lstateNumber == (long)0L))
						{
							_consumer.accept("StateNumber", PropertyConverter.export(lstateNumber));
						}
						boolean bstrict;
						bstrict = isStrict();
						if(bstrict)
						{
							_consumer.accept("Strict", PropertyConverter.export(bstrict));
						}
						PgVolatilityKind pvolatilityKind;
						pvolatilityKind = getVolatilityKind();
						// Both null and VOLATILE are skipped here. Since import fills a missing
						// key with VOLATILE, a null volatility kind reads back as VOLATILE.
						if(pvolatilityKind != null && !GPlumImplModel.eq(pvolatilityKind, PgVolatilityKind.VOLATILE))
						{
							_consumer.accept("VolatilityKind", PropertyConverter.export(pvolatilityKind));
						}
						// References are written through the reference itself under the
						// LANGUAGE_REF and OWNER_REF ids, not as plain keys. A null reference
						// writes nothing.
						BasicReference ref;
						ref = getLanguageRef();
						if(ref != null)
						{
							ref.exportProperties(LANGUAGE_REF, _consumer);
						}
						ref = getOwnerRef();
						if(ref != null)
						{
							ref.exportProperties(OWNER_REF, _consumer);
						}
					}

					@Override
					public void importProperties(@NotNull NameValueGetter<String> _properties)
					{
						// Delegates to the static form so the same reading can be applied to any
						// GPlumRoutine, not only this light class.
						importProperties(this, _properties);
					}

					/**
					 * Every property is overwritten: a key missing from _properties sets the field
					 * to its default rather than keeping the old value. Importing a partial map
					 * therefore resets the fields it does not mention.
					 */
					static void importProperties(@NotNull GPlumRoutine _obj, @NotNull NameValueGetter<String> _properties)
					{
						String argumentsDefinition = _properties.get("ArgumentsDefinition");
						String comment = _properties.get("Comment");
						String configurationParameters = _properties.get("ConfigurationParameters");
						String cost = _properties.get("Cost");
						String errors = _properties.get("Errors");
						String invalid = _properties.get("Invalid");
						String leakproof = _properties.get("Leakproof");
						String name = _properties.get("Name");
						String nameQuoted = _properties.get("NameQuoted");
						String nameScripted = _properties.get("NameScripted");
						String nameSurrogate = _properties.get("NameSurrogate");
						String objectId = _properties.get("ObjectId");
						String outdated = _properties.get("Outdated");
						String resultsDefinition = _properties.get("ResultsDefinition");
						String returnsSet = _properties.get("ReturnsSet");
						String securityDefiner = _properties.get("SecurityDefiner");
						String sourceTextLength = _properties.get("SourceTextLength");
						String stateNumber = _properties.get("StateNumber");
						String strict = _properties.get("Strict");
						String volatilityKind = _properties.get("VolatilityKind");
						_obj.setArgumentsDefinition(argumentsDefinition != null ? PropertyConverter.importString(argumentsDefinition) : null);
						_obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
						// A missing list becomes a new empty list, never null. This matches
						// export, which skips empty lists.
						_obj.setConfigurationParameters(configurationParameters != null ? PropertyConverter.importListOfString(configurationParameters) : Collections.emptyList());
						_obj.setCost(cost != null ? PropertyConverter.importFloat(cost) : (float)100);
						_obj.setErrors(errors != null ? PropertyConverter.importListOfSourceError(errors) : Collections.emptyList());
						_obj.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
						_obj.setLeakproof(leakproof != null ? PropertyConverter.importBoolean(leakproof) : false);
						_obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
						_obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
						_obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
						_obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
						_obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : (long)Long.MIN_VALUE);
						_obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
						_obj.setResultsDefinition(resultsDefinition != null ? PropertyConverter.importString(resultsDefinition) : null);
						_obj.setReturnsSet(returnsSet != null ? PropertyConverter.importBoolean(returnsSet) : false);
						_obj.setSecurityDefiner(securityDefiner != null ? PropertyConverter.importBoolean(securityDefiner) : false);
						_obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : (int)0);
						_obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : (long)0L);
						_obj.setStrict(strict != null ? PropertyConverter.importBoolean(strict) : false);
						// Volatility uses the Postgres-base converter, because PgVolatilityKind is
						// not handled by the generic PropertyConverter.
						_obj.setVolatilityKind(volatilityKind != null ? PgBasePropertyConverter.importPgVolatilityKind(volatilityKind) : PgVolatilityKind.VOLATILE);
						// References are rebuilt from the same property map using the routine's
						// meta object, in the same order they are exported.
						_obj.setLanguageRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), LANGUAGE_REF, _properties));
						_obj.setOwnerRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
					}

					/**
					 * Each entry's default must equal the value that exportProperties skips and
					 * importProperties supplies for a missing key. For example, COST is 100f and
					 * OBJECT_ID is Long.MIN_VALUE.
					 */
					static final BasicMetaProperty<GPlumRoutine, ?>_PROPERTIES[] = {
						new BasicMetaProperty<>(ARGUMENTS_DEFINITION, null, GPlumRoutine::getArgumentsDefinition, GPlumRoutine::setArgumentsDefinition, true),
						new BasicMetaProperty<>(COMMENT, null, GPlumRoutine::getComment, GPlumRoutine::setComment, false),
						new BasicMetaProperty<>(CONFIGURATION_PARAMETERS, Collections.<String>emptyList(), GPlumRoutine::getConfigurationParameters, GPlumRoutine::setConfigurationParameters, false),
						new BasicMetaProperty<>(COST, 100f, GPlumRoutine::getCost, GPlumRoutine::setCost, false),
						new BasicMetaProperty<>(ERRORS, Collections.<SourceError>emptyList(), GPlumRoutine::getErrors, GPlumRoutine::setErrors, true),
						new BasicMetaProperty<>(INVALID, false, GPlumRoutine::isInvalid, GPlumRoutine::setInvalid, true),
						new BasicMetaProperty<>(LEAKPROOF, false, GPlumRoutine::isLeakproof, GPlumRoutine::setLeakproof, false),
						new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, GPlumRoutine::getName, GPlumRoutine::setName, false),
						new BasicMetaProperty<>(NAME_QUOTED, false, GPlumRoutine::isNameQuoted, GPlumRoutine::setNameQuoted, false),
						new BasicMetaProperty<>(NAME_SCRIPTED, false, GPlumRoutine::isNameScripted, GPlumRoutine::setNameScripted, false),
						new BasicMetaProperty<>(NAME_SURROGATE, false, GPlumRoutine::isNameSurrogate, GPlumRoutine::setNameSurrogate, false),
						new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, GPlumRoutine::getObjectId, GPlumRoutine::setObjectId, true),
						new BasicMetaProperty<>(OUTDATED, false, GPlumRoutine::isOutdated, GPlumRoutine::setOutdated, true),
						new BasicMetaProperty<>(RESULTS_DEFINITION, null, GPlumRoutine::getResultsDefinition, GPlumRoutine::setResultsDefinition, true),
						new BasicMetaProperty<>(RETURNS_SET, false, GPlumRoutine::isReturnsSet, GPlumRoutine::setReturnsSet, false),
						new BasicMetaProperty<>(SECURITY_DEFINER, false, GPlumRoutine::isSecurityDefiner, GPlumRoutine::setSecurityDefiner, false),
						new BasicMetaProperty<>(SOURCE_TEXT_LENGTH, 0, GPlumRoutine::getSourceTextLength, GPlumRoutine::setSourceTextLength, true),
						new BasicMetaProperty<>(STATE_NUMBER, 0L, GPlumRoutine::getStateNumber, GPlumRoutine::setStateNumber, true),
						new BasicMetaProperty<>(STRICT, false, GPlumRoutine::isStrict, GPlumRoutine::setStrict, false),
						new BasicMetaProperty<>(VOLATILITY_KIND, PgVolatilityKind.VOLATILE, GPlumRoutine::getVolatilityKind, GPlumRoutine::setVolatilityKind, false)
					};
					/**
					 * Both references use empty property-id arrays.
					 */
					static final BasicMetaReference<GPlumRoutine, ?>_REFERENCES[] = {
						new BasicMetaReference<>(LANGUAGE_REF, 1, GPlumRoutine::getLanguage, GPlumRoutine::getLanguageRef, GPlumRoutine::setLanguageRef, ContainerUtil.ar(new BasicMetaPropertyId[0])),
						new BasicMetaReference<>(OWNER_REF, 1, GPlumRoutine::getOwner, GPlumRoutine::getOwnerRef, GPlumRoutine::setOwnerRef, ContainerUtil.ar(new BasicMetaPropertyId[0]))
					};

					/**
					 * A detached argument: parent, parent family, database and schema all return
					 * null, and it reports no child families.
					 */
					static final class LightRoutineArgument extends LightBaseRegularElement implements GPlumRoutineArgument
					{
						private int myHashCode;

						@Override
						@NotNull
						public ObjectKind getKind()
						{
							return ObjectKind.ARGUMENT;
						}

						@Override
						@Nullable
						public Routine getParent()
						{
							return null;
						}

						@Override
						@Nullable
						public ModPositioningNamingFamily<GPlumRoutineArgument> getParentFamily()
						{
							return null;
						}

						@Override
						public BasicDatabase getDatabase()
						{
							return null;
						}

						@Override
						public GPlumSchema getSchema()
						{
							return null;
						}

						@Override
						@NotNull
						public List<ObjectKind> getFamilyKinds()
						{
							return Collections.emptyList();
						}

						@Override
						@NotNull
						public List<? extends ModFamily<? extends BasicModElement>> getFamilies()
						{
							return Collections.emptyList();
						}

						/**
						 * Holds a hash code set from outside. Nothing in this class computes it.
						 */
						protected void setStoredHashCode(int _h)
						{
							myHashCode = _h;
						}

						public int getStoredHashCode()
						{
							return myHashCode;
						}

						@Override
						@Nullable
						public String getRealName()
						{
							return GPlumGeneratedModelUtil.getRealName(this);
						}

						@Override
						@Nullable
						public String getNaturalName()
						{
							return GPlumGeneratedModelUtil.getNaturalName(this);
						}

						@Override
						@NotNull
						public String identity()
						{
							// The no-argument identity always includes the surrogate part.
							return identity(true);
						}

						@Override
						@NotNull
						public Iterable<? extends BasicElement> getPredecessors()
						{
							return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
						}

						@Override
						@NotNull
						public boolean isElementSurrogate()
						{
							return GPlumGeneratedModelUtil.isElementSurrogate(this);
						}

						/**
						 * Arguments are only ordered against other arguments. Any other element
						 * compares as 0, equal in display order.
						 */
						@NotNull
						public int getDisplayOrder(@NotNull BasicElement _other)
						{
							if(!(_other instanceof GPlumRoutineArgument))
							{
								return 0;
							}
							return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumRoutineArgument)_other);
						}

						@Override
						@NotNull
						public String identity(boolean includingSurrogate)
						{
							return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
						}

						@Override
						@NotNull
						public String getDisplayName()
						{
							return GPlumGeneratedModelUtil.getDisplayName(this);
						}

						@Override
						@Nullable
						public String getComment()
						{
							return GPlumGeneratedModelUtil.getComment(this);
						}

						@Override
						public void setComment(@Nullable String _comment)
						{
							GPlumGeneratedModelUtil.setComment(this, _comment);
						}

						@Override
						public boolean isNotNull()
						{
							return GPlumGeneratedModelUtil.isNotNull(this);
						}

						@Override
						public void setNotNull(boolean _notNull)
						{
							GPlumGeneratedModelUtil.setNotNull(this, _notNull);
						}

						@Override
						public boolean isAutoCreated()
						{
							return GPlumGeneratedModelUtil.getAutoCreated(this);
						}

						/**
						 * Packs six values into one byte. Five booleans sit in bits 7 down to 3
						 * (masks 0x80, 0x40, 0x20, 0x10, 0x8), and an ArgumentDirection sits in
						 * bits 0 to 2 (mask 0x7). That leaves room for at most 8 encoded
						 * directions. Every flag starts false and the direction starts as IN.
						 */
						private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 0x80) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 0x7));

					}
				}

			}

		}

	}

}
